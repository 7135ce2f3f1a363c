package com.galtatix.XMidi;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Class Tag STATUS manages the STATUS Element. It processes the STATUS element
 * and the SVAL, SLEN, and SNMT attributes.
 * <pre>
 * STATUS      1              Status Byte
 * @SVAL       1 on STATUS        REQUIRED
 *                            This is the MIDI value in hex.
 * @SLEN       1 on STATUS        REQUIRED
 *                            Length of the status data.
 * @SNMT       1 on STATUS        Only used if SVAL=FF (META event type).
 * </pre>
 */
public class TagSTATUS extends Tag
   {
   /**
    * Private name returned by getName.
    */
   private String name="STATUS";

   /*
    * Performs the following operations
    * a. Write the STATUS value from the SVAL attribute.
    * b. Set state.slen from the SLEN attribute.
    * c. If SVAL=FF, write the SNMT attribute as hex, then write SLEN as a
    * delta value; an SLEN of 0 marks the end of the data.
    * d. If SVAL=F0, write SLEN as a delta value.
    * e. If SVAL is F6, F8, FA, FB, FC or FE, mark the end of the data.
    * Tag attributes and data
    * SVAL - Event value (Hexadecimal contents F1-FE)
    * SLEN - SDATA length
    * SNMT - META name type if SVAL=FF
    * Flags
    * state.slen - contains the actual length of the STATUS data segment value
    * state.nmData - contains the hex name of the data segment
    *
    */
   public void startElement(Attributes a,State state)
      {
      if (!state.chunkFlag)
         Util.rpt("STATUS element only valid within a chunk");
      if (!state.chunkType.equals("MTrk"))
         Util.rpt("STATUS element must be in MTrk chunk");

      // STATUS hangs under DELTA, whereas the channel events hang under CHANNEL.
      if (!state.getParent().equals("DELTA"))
         Util.rpt("STATUS element must be child of DELTA");
      // edFlag is cleared for each STATUS, so a flag left by an earlier one never skips this
      // one's EDATA.
      state.edFlag=false;
	
      String s= Util.getAttr(a,"SVAL");
      // SVAL is kept in state for createStartXML.
      state.sval=s;
      // SVAL is written first as one byte, so it must be two hex characters.
      Util.writeHex(s,1, state); // Write SVAL
      state.slen= Util.stringToInt(Util.getAttr(a,"SLEN"));
      // For a META event (FF), the SNMT type byte follows SVAL. The length is then turned into a
      // four-byte array and written in delta form.
      if (s.equals("FF"))
         {// Set META extension type
         s= Util.getAttr(a,"SNMT");
         state.nmData=s;
         Util.writeHex(s,1, state);
         Util.wpt(Util.intToDelta(Util.intToBa(state.slen,4)), state);
		// An FF with length 0 sets edFlag, so a text in its EDATA is skipped.
		if (state.slen==0)
			state.edFlag=true;
         }
       else
         {
         // F0 and F7 (sysex and its escape) write only the delta-form length, with no type byte.
         if (s.equals("F0") || s.equals("F7"))
            Util.wpt(Util.intToDelta(Util.intToBa(state.slen,4)), state);
         else
            {
		// Any other SVAL writes nothing more and leaves edFlag unchanged.
		if (s.equals("F6")|s.equals("F8")|s.equals("FA")|s.equals("FB")|s.equals("FC")|s.equals("FE"))
            state.edFlag=true;}
         }
	return;
      }
   /** 
    * Method createStartXML
    * @param state - XMidi Information.
    * @return the XML generated.  This may be 0 or more lines with proper
    * indentation and line endings.
    */
   public String createStartXML(State state)
      {
      ArrayList<TagAttr> tagArray=new ArrayList<TagAttr>();
      tagArray.add(new TagAttr("SNAM",state.snam));
      tagArray.add(new TagAttr("SVAL",state.sval));
      tagArray.add(new TagAttr("SLEN",state.slen+""));
      // SNMT is emitted only when nmData is non-empty, so nmData must not be null here.
      if (!state.nmData.equals(""))
         tagArray.add(new TagAttr("SNMT",state.nmData));
      return Util.makeTag(name,tagArray,true,state);
      }
   /**
    * Method getName returns "STATUS"
    * @return the tag name for this XMIDI element.
    */
   public String getName()
      {
      return name;
      }
    }
