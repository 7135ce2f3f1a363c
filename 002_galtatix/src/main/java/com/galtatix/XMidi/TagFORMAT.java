package com.galtatix.XMidi;

import org.xml.sax.Attributes;

/**
 * Class TagFORMAT manages the FORMAT element.
 * FORMAT is the Format element of the MThd chunk.
*/
public class TagFORMAT  extends Tag
   {
   String name="FORMAT";
   /** 
    * startElement method for TagFORMAT has no work to do.
    * <p>This is implemented as a no operation.</p>
    * @param a - Attributes of tag.
    * @param state - XMidi Information.
    */
   public void startElement(Attributes a,State state)
      {
      }
   /**
    * Method createStartXML writes MThd FORMAT.
    * <p>The FORMAT is converted from binary to ASCII and written as a FORMAT element.</p>
    * @param state - XMidi Information.
    * @return the XML generated.  This may be 0 or more lines with proper
    * indentation and line endings.
    */
   public String createStartXML(State state)
      {
      int x;
      StringBuffer xml=new StringBuffer(Util.makeTag(name,null,true,state));
      // The indent is raised only for the value line and restored before returning, so sibling
      // elements keep the caller's indentation.
      state.indent++;
      // FORMAT is the first field of the MThd data: bytes 0 through 1 of state.dta, read back as a
      // decimal integer.
      x=Util.baToInt(state.dta,0,1);
      xml.append(Util.makeIndent(state)+x+"\n");
      state.indent--;
      return xml.toString();
      }
   /**
    * Method getName returns the name literal "FORMAT"
    * @return the tag name "FORMAT"
    */
   public String getName()
      {
      return name;
      }
   /**
    * Method doContent writes the Format element.
    * <p>This method converts the Format to binary and writes it to file.</p>
    * @param xdata - FORMAT element from XMidi file.  Element is a string
    * containing the format integer.
    * @param state - XMidi Information.
    */
   public void doContent(String xdata,State state)
      {
      int x;
      if (!state.chunkFlag)
         Util.rpt("FORMAT element only valid within a chunk");
      if (!state.chunkType.equals("MThd"))
         Util.rpt("FORMAT element must be in MThd chunk");
      x=Util.stringToInt(xdata);
      // The value is written as a two-byte half word, matching the two bytes read in
      // createStartXML.
      Util.writeHalfWord(x,state);
      }
   }
