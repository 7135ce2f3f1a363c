package com.galtatix.XMidi;

import org.xml.sax.Attributes;

/**
 * Class TagHEXDATA manages the HEXDATA element.
 * HEXDATA is the binary data within the CHUNK tag.
 */
public class TagHEXDATA extends Tag
   {
   private String name="HEXDATA";
   /** 
    * createStartXML method for TagHEXDATA writes binary data.
    * State-> dta to XML file after converting to hexadecimal string.
    * @param state - XMidi Information.
    * @return the XML generated.  This may be 0 or more lines with proper
    * indentation and line endings.
    */
   public String createStartXML(State state)
      {
      StringBuffer x=new StringBuffer("");
      x.append(Util.makeTag(name,null,true,state));
      // Each output line holds 32 bytes. For example, a chunkLen of 70 gives loops=2 full lines
      // (bytes 0-31 and 32-63) and end=6 bytes (64-69) on a third line.
      int cols=32;
      int end=state.chunkLen%cols;
      int loops=state.chunkLen/cols;
			state.indent++;
      for (int l=0;l<loops;l++)
         {
         int begin=l*cols;
         // The end index passed to baToHex is inclusive, hence the -1.
         int end1=begin+cols-1;
         x.append(Util.makeIndent(state)+Util.baToHex(state.dta,begin,end1)+"\n");
         }
			// A chunkLen that is a multiple of 32 has no partial line. A chunkLen of 0 produces
			// only the tag.
			if (end>0)
         {
         int begin=loops*cols;
         int end1=begin+end-1;
         x.append(Util.makeIndent(state)+Util.baToHex(state.dta,begin,end1)+"\n");
         }
      state.indent--;
      return x.toString();
      }
   /**
    * getName returns the HEXDATA tag name
    * @return "HEXDATA"
    */
   public String getName()
      {
      return name;
      }
 
   /**
    * startElement method for TagHEXDATA checks that the element is a child
    * of CHUNK and clears the accumulated content.
    * @param a - Attributes of tag.
    * @param state - XMidi Information.
    */
   public void startElement(Attributes a,State state)
      {
      if (!state.getParent().equals("CHUNK"))
         Util.rpt("HEXDATA element only valid within CHUNK");
      // Clearing here keeps text left from an earlier HEXDATA element out of this one.
      state.content=null;
      }
   /**
    * Method doContent appends hexadecimal data from the XMidi file to the
    *  content accumulated in state.
    * @param xdata - HEXDATA element containing hex data.
    * @param state - XMidi Information.
    */
   public void doContent(String xdata,State state)
      {
      if (xdata==null)
         Util.rpt("null value for CHUNK->HEXDATA");
      // doContent can deliver the text in several pieces. They are joined here, without the
      // whitespace between lines of hex, and written only in endElement.
      xdata=xdata.replaceAll("\\s","");
      if (state.content==null)
         state.content=xdata;
      else
         state.content=state.content+xdata; 
      }
   /**
    * Method endElement writes the hex data accumulated into state content.
    * @param state - XMidi Information.
    */
   public void endElement(State state)
      {
      String xdata=state.content;
      if (xdata==null||xdata.equals(""))
          return;
      int l=xdata.length();
      // Every byte takes two hex characters, so an odd length cannot be converted. After halving,
      // "4D54" becomes 2 bytes.
      if (l%2!=0)
         Util.rpt("HEXDATA content invalid: l = "+l+"; xdata = "+xdata);
      l=l/2;
      Util.writeHex(xdata,l,state);
      // The buffer is reset so the next HEXDATA starts empty.
      state.content=null;
      }
   }
