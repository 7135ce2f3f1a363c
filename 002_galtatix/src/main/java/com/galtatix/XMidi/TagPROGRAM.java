package com.galtatix.XMidi;

import org.xml.sax.Attributes;

/** 
 * Class TagPROGRAM manages the PROGRAM element.
 * <p>PROGRAM represents a  MIDI PROGRAM event.</p>
 * <pre>
 *  DELTA       Variable  Optional. Must be present after a previous non-DELTA element.
 *                        Delta time
 *  CHANNEL     1         @NUMBER   Channel number (CHxxx letter is ignored).
 *  PROGRAM     1         @NUMBER   Program number (PRxxx letter is ignored).
 * </pre>
 */
public class TagPROGRAM extends TagNOTE_OFF
   {
   /**
    * The inherited createStartXML calls getName(), so this private name is what appears in the
    * output.
    */
   private String name="PROGRAM";
   /**
    * Method startElement converts the XMIDI file PROGRAM
    * value to binary and calls Util to buffer the value. 
    * @param a - event attributes
    * @param state - XMidi Information.
    */
   public void startElement(Attributes a,State state)
      {
      // Like the other channel events, PROGRAM must sit inside an MTrk chunk under CHANNEL.
      if (!state.chunkFlag)
         Util.rpt("PROGRAM element only valid within a chunk");
      if (!state.chunkType.equals("MTrk"))
         Util.rpt("PROGRAM element must be in MTrk chunk");
      if (!(state.getParent().equals("CHANNEL")))
         Util.rpt("PROGRAM element must be child of CHANNEL");
      // This NUMBER is the attribute of the PROGRAM element itself, not the channel number on
      // CHANNEL.
      int p=Util.stringToInt(Util.getAttr(a,"NUMBER"));
      Util.wpt(p,state);
      }
   /**
    * Method getName returns, of course, the value "PROGRAM".
    * @return The "PROGRAM" tag name for this Tag instance.
    */
   public String getName()
      {
      return name;
      }
   }
