package com.galtatix.XMidi;

import org.xml.sax.Attributes;

/**
 * Class TagPPNQ writes the PPNQ (Parts Per
 * Quarter Note) value.
 */
public class TagPPNQ extends Tag
   {
   private String name="PPNQ";
   /** 
    * Method createStartXML converts PPNQ to XMIDI.
    * @param state - XMidi Information.
    * @return the XML generated.  This may be 0 or more lines with proper
    * indentation and line endings.
    */
   public String createStartXML(State state)
      {
      StringBuffer xml=new StringBuffer(Util.makeTag(name,null,true,state));
      state.indent++;
      // PPNQ is bytes 4 through 5 of the MThd data. It is kept as hex rather than decimal, which
      // is why doContent expects hex text.
      String x=Util.baToHex(state.dta,4,5);
      xml.append(Util.makeIndent(state)+x+"\n");
      state.indent--;
      return xml.toString();
      }
   /**
    * getName returns the string constant name
    * @return the tag name - "PPNQ"
    */
   public String getName()
      {
      return name;
      }
 
   /**
    * startElement method for TagPPNQ has no work to do.
    * <p>This is implemented as a NO-OP.</p>
    * @param a - Attributes of tag.
    * @param state - XMidi Information.
    */
   public void startElement(Attributes a,State state)
      {
      }
   /** 
    * Method doContent converts the XMIDI PPNQ value to hex and writes to the
    *   _msq file.
    * @param xdata - PPNQ text element.
    * @param state - XMidi Information.
    */
   public void doContent(String xdata,State state)
      {
      if (!state.chunkFlag)
         Util.rpt("PPNQ element only valid within a chunk");
      if (!state.chunkType.equals("MThd"))
         Util.rpt("PPNQ element must be in MThd chunk");
      // Four hex characters are exactly the two bytes of this field.
      if (xdata.length()!=4)
         Util.rpt("PPNQ content must be four hex (0-9,A-F) characters; is "+xdata);
      // The text is converted to 2 bytes, e.g. "01E0" becomes two bytes.
      Util.writeHex(xdata,2,state);
      }
   }
