package com.galtatix.XMidi;

import org.xml.sax.Attributes;

/** 
 * Class TagPRESSURE represents an aftertouch MIDI event.
 * <pre>
 * DELTA       Variable   Optional. Must be present after a previous non-DELTA element.
 *                        Delta time
 * CHANNEL     1          @NUMBER   REQUIRED,  Channel number (CHxxx letter is ignored).
 * PRESSURE    Variable               Pressure (aftertouch) events.
 * @AMOUNT     1 on PRESSURE      REQUIRED,  Pressure amount (Aftertouch).
 * </pre>
 */
public class TagPRESSURE extends TagNOTE_OFF
   {
   /**
    * The inherited createStartXML calls getName(), so this private name is what appears in the
    * output.
    */
   private String name="PRESSURE";
   /**
    * Method startElement writes the AMOUNT.
    * @param a - event attributes
    * @param state - XMidi Information.
    */
   public void startElement(Attributes a,State state)
      {
      // Like the other channel events, PRESSURE must sit inside an MTrk chunk under CHANNEL.
      if (!state.chunkFlag)
         Util.rpt("PRESSURE element only valid within a chunk");
      if (!state.chunkType.equals("MTrk"))
         Util.rpt("PRESSURE element must be in MTrk chunk");
      if (!(state.getParent().equals("CHANNEL")))
         Util.rpt("PRESSURE element must be child of CHANNEL");
      // Only one value is written, the AMOUNT, unlike the pitch and velocity pair of NOTE_OFF.
      int p=Util.stringToInt(Util.getAttr(a,"AMOUNT"));
      Util.wpt(p,state);
      }
   /**
    * getName returns "PRESSURE".  The code for the NOTE_OFF element is inherited
    *   from the parent class, TagNOTE_OFF.
    * @return "PRESSURE"
    */
   public String getName()
      {
      return name;
      }
   }
