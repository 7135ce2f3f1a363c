package com.galtatix.XMidi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Stack;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that reads the XML input file and writes the output file. Each element start, end
 * and text run is passed by qName to the matching Tag, which shares one State. An input file
 * named *.mid is read as MIDI instead and turned into XML by the tags' createStartXML and
 * createEndXML.
 */
public class XM extends DefaultHandler {

  private String inFile;
  private String outFile;

  private PrintWriter pw;
  private State state;
  // Position of the next byte of the track in state.dta, while reading MIDI.
  private int pos;
  // Text gathered since the last start or end tag.
  private StringBuffer text = new StringBuffer();

  public XM(String[] args) {
    CmdLineArgs cmdLine = Util.getCmdLine(args);
    inFile = cmdLine.inFile;
    outFile = cmdLine.outFile;
  }

  public void xMidiToMidi() {
    SAXParserFactory factory = null;
    try {
      factory = SAXParserFactory.newInstance();
    } catch (FactoryConfigurationError e){
      Util.rpt("FactoryConfigurationError trying to get factory: " + e.getMessage());
    }
    try {
      // External entities are not fetched, so parsing reads only the input file itself.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    } catch (ParserConfigurationException | SAXException e) {
      // a parser without these features still parses the input
    }
    SAXParser parser = null;
    try {
      parser = factory.newSAXParser();
    } catch (ParserConfigurationException e) {
      Util.rpt("ParserConfigurationException trying to get parser: " + e.getMessage());
    } catch (SAXException e) {
      Util.rpt("SAXException trying to get parser: " + e.getMessage());
    }

    // A fresh State is made for each conversion, so flags and the parent stack never carry over
    // from an earlier run.
    state = new State();
    state.chunkFlag = false;
    state.edFlag = false;
    state.parents = new Stack<>();

    try {
      state.fos = new FileOutputStream(outFile);
    } catch (FileNotFoundException e){
      Util.ept(e, "unable to open " + outFile);
    }

    try {
      parser.parse( new File(inFile), this );
    } catch( SAXException e) {
      Util.rpt("SAXException trying to parse: " + e.getMessage());
    } catch (IOException e) {
      Util.rpt("IOException trying to parse: " + e.getMessage());
    }

    try {
      // Util.rpt ends the program, so this runs only after a parse without errors.
      state.fos.close();
    } catch (IOException e) {
      Util.ept(e, "error closing " + outFile);
    }
  }

  //handy
  void spt(String s) { System.out.println(s); }

  public void startElement(String uri, String localName,
                           String qName, Attributes attributes)  {
    handleText();
    Tag.getTag(qName).startElement(attributes, state);
    // The push comes after the Tag call, so during startElement the stack top is still the
    // enclosing element.
    state.parents.push(qName);
  }

  public void endElement(String uri, String localName, String qName)  {
    handleText();
    Tag.getTag(qName).endElement(state);
    // The pop comes after the Tag call, so during endElement the stack top is this element.
    state.parents.pop();
  }

  public void characters(char[] ch, int start, int length)  {
    // SAX may split one text run across several calls, so the pieces are gathered and handled
    // once, at the next start or end tag.
    text.append(ch, start, length);
  }

  // Passes the gathered text, trimmed, to the element it is in. Whitespace-only text, such as
  // indentation between tags, is dropped.
  private void handleText() {
    String t = text.toString().trim();
    text.setLength(0);
    if (t.equals("")) return;
    Tag.getTag(state.getParent()).doContent(t, state);
  }

  /**
   * The reverse of xMidiToMidi: reads the Standard MIDI File inFile chunk by chunk and event by
   * event into state, and writes to outFile the XML that the tags make from it.
   */
  public void midiToXMidi() {
    state = new State();
    byte[] b = null;
    try {
      state.fis = new FileInputStream(inFile);
      b = state.fis.readAllBytes();
      state.fis.close();
      if (b.length < 8 || !Util.baToString(b, 0, 3).equals("MThd"))
        Util.rpt(inFile + " is not a MIDI file: no MThd");
      state.pw = new PrintWriter(outFile, "UTF-8");
    } catch (IOException e) {
      Util.ept(e, "unable to convert " + inFile + " to " + outFile);
    }

    state.pw.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    Tag root = Tag.getTag("XMidi");
    state.pw.print(root.createStartXML(state));
    state.indent++;
    // A chunk is a 4 character type, a 4 byte length and that many bytes of data. MThd and MTrk
    // have their own tags; any other chunk becomes a CHUNK with its data in hex.
    for (int p = 0; p + 8 <= b.length; p += 8 + state.chunkLen) {
      state.chunkType = Util.baToString(b, p, p + 3);
      state.chunkLen = Util.baToInt(b, p + 4, p + 7);
      state.dta = Arrays.copyOfRange(b, p + 8, p + 8 + state.chunkLen);
      boolean trk = state.chunkType.equals("MTrk");
      Tag t = Tag.getTag(trk || state.chunkType.equals("MThd") ? state.chunkType : "CHUNK");
      state.pw.print(t.createStartXML(state));
      if (trk) {
        state.indent++;
        doTrack();
        state.indent--;
      }
      state.pw.print(t.createEndXML(state));
    }
    state.indent--;
    state.pw.print(root.createEndXML(state));
    state.pw.close();
  }

  /**
   * Writes the events of the track in state.dta: each is a DELTA holding a STATUS, or the CHANNEL
   * alone when the file uses running status (no status byte), as XMidi XML writes them.
   */
  private void doTrack() {
    String[] tags = {"NOTE_OFF", "NOTE_ON", "AFTER", "CONTROL", "PROGRAM", "PRESSURE", "WHEEL"};
    String[][] attrs = {{"PITCH", "VELOCITY"}, {"PITCH", "VELOCITY"}, {"PITCH", "PRESSURE"},
                        {"NUMBER", "VALUE"}, {"NUMBER"}, {"AMOUNT"}, {"AMOUNT"}};
    byte[] d = state.dta;
    int run = 0;
    for (pos = 0; pos < d.length; ) {
      state.deltaLen = Integer.toHexString(vlq()).toUpperCase();
      int st = d[pos] & 0xFF;
      boolean running = st < 0x80;
      if (running) st = run; else pos++;
      state.sval = Util.baToHex(new byte[] {(byte) st}, 0, 0);
      state.nmData = "";
      if (st < 0xF0) {
        // channel event: 8x NOTE_OFF ... Ex WHEEL, CHANNEL NUMBER 1-16
        run = st;
        int k = (st >> 4) - 8;
        state.ctyp = state.ctag = state.snam = tags[k];
        state.cnum = "" + ((st & 0x0F) + 1);
        state.ctagAttr = attrs[k];
        state.ctagnum = attrs[k].length;
        state.slen = (k == 4 || k == 5) ? 1 : 2;
        state.ctagAttrVal = new String[] {"" + d[pos], state.slen > 1 ? "" + d[pos + 1] : ""};
        if (k == 6)
          state.ctagAttrVal[0] = "" + (d[pos] | d[pos + 1] << 7);
      } else {
        // meta event (FF type length data) or sysex (F0/F7 length data)
        state.snam = "SYSEX";
        if (st == 0xFF) {
          state.nmData = Util.baToHex(d, pos, pos);
          state.snam = metaName(d[pos++]);
        }
        state.slen = vlq();
        state.content = Util.baToHex(d, pos, pos + state.slen - 1);
        if (state.snam.equals("TIME_SIG"))
          state.timeSig = new int[] {d[pos], d[pos + 1], d[pos + 2], d[pos + 3]};
      }
      pos += state.slen;

      Tag delta = Tag.getTag("DELTA"), status = Tag.getTag("STATUS");
      state.pw.print(delta.createStartXML(state));
      state.indent++;
      if (!running) {
        state.pw.print(status.createStartXML(state));
        state.indent++;
      }
      if (st < 0xF0) {
        Tag channel = Tag.getTag("CHANNEL");
        state.pw.print(channel.createStartXML(state));
        state.pw.print(channel.createEndXML(state));
      } else {
        Tag edata = Tag.getTag("EDATA");
        if (state.slen > 0)
          state.pw.print(edata.createStartXML(state) + edata.createEndXML(state));
        if (state.snam.equals("TIME_SIG"))
          state.pw.print(Tag.getTag("TIME_SIG").createStartXML(state));
      }
      if (!running) {
        state.indent--;
        state.pw.print(status.createEndXML(state));
      }
      state.indent--;
      state.pw.print(delta.createEndXML(state));
    }
  }

  /** Reads a MIDI variable-length quantity at pos. */
  private int vlq() {
    int v = 0;
    byte c;
    do {
      c = state.dta[pos++];
      v = (v << 7) | (c & 0x7F);
    } while ((c & 0x80) != 0);
    return v;
  }

  /** The SNAM of a meta event type. */
  private static String metaName(int t) {
    String[] text = {"SEQUENCE_NUMBER", "TEXT", "COPYRIGHT", "TRACK_NAME", "INSTRUMENT", "LYRIC",
                     "MARKER", "CUE_POINT"};
    switch (t) {
      case 0x20: return "CHANNEL_PREFIX";
      case 0x2F: return "END_OF_TRACK";
      case 0x51: return "TEMPO";
      case 0x54: return "SMPTE_OFFSET";
      case 0x58: return "TIME_SIG";
      case 0x59: return "KEY_SIG";
      case 0x7F: return "SEQUENCER_SPECIFIC";
      default: return t >= 0 && t < text.length ? text[t] : "META";
    }
  }

  public static void main(String[] args) {
    XM xm = new XM(args);
    if (xm.inFile.toLowerCase().endsWith(".mid"))
      xm.midiToXMidi();
    else
      xm.xMidiToMidi();
  }

}
