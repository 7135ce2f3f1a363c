package com.galtatix.XMidi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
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
 * and text run is passed by qName to the matching Tag, which shares one State.
 */
public class XM extends DefaultHandler {

  private String inFile;
  private String outFile;

  private PrintWriter pw;
  private State state;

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
      // Runs after parse even when parsing reported an error, so whatever the tags wrote is closed
      // out.
      state.fos.close();
    } catch (IOException e) {
      Util.ept(e, "error closing " + outFile);
    }
  }

  //handy
  void spt(String s) { System.out.println(s); }

  public void startElement(String uri, String localName,
                           String qName, Attributes attributes)  {
    Tag.getTag(qName).startElement(attributes, state);
    // The push comes after the Tag call, so during startElement the stack top is still the
    // enclosing element.
    state.parents.push(qName);
  }

  public void endElement(String uri, String localName, String qName)  {
    Tag.getTag(qName).endElement(state);
    // The pop comes after the Tag call, so during endElement the stack top is this element.
    state.parents.pop();
  }

  public void characters(char[] ch, int start, int length)  {
    // SAX may split one text run across several calls, and each piece is trimmed and passed on
    // separately. Whitespace-only pieces, such as indentation between tags, are dropped.
    String text = new String(ch, start, length).trim();
    if (text == null || text.equals("")) return;
    Tag.getTag(state.getParent()).doContent(text, state);
  }

  public static void main(String[] args) {
    XM xm = new XM(args);
    xm.xMidiToMidi();
  }

}
