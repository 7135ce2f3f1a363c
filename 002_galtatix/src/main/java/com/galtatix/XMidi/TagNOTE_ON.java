package com.galtatix.XMidi;

import org.xml.sax.Attributes;

/** 
 * Class TagNOTE_ON represents a Note On MIDI event.  The pitch and velocity are
 *   represented as attributes.
 * <pre>
 * DELTA       Variable   Optional. Must be present after a previous non-DELTA element.
 *                        Delta time
 * CHANNEL     1          @NUMBER   REQUIRED,  Channel number (CHxxx letter is ignored).
 * NOTE_ON    Variable               Note On events. Key down.
 * @PITCH      1 on NOTE_ON       REQUIRED,  Pitch value (letter is ignored).
 * @VELOCITY   1 on NOTE_ON       REQUIRED,  Velocity value (letter is ignored).
 * </pre>
 */
public class TagNOTE_ON extends TagNOTE_OFF
   {
   /**
    * The inherited createStartXML calls getName(), so this private name is what appears in the
    * output.
    */
   private String name="NOTE_ON";
   /**
    * Method  startElement writes the PITCH and VELOCITY of the NOTE_ON.
    * @param a - event attributes
    * @param state - XMidi Information.
    */
   public void startElement(Attributes a,State state)
      {
      // These are the same checks as NOTE_OFF: inside an MTrk chunk and a child of CHANNEL.
      if (!state.chunkFlag)
         Util.rpt("NOTE_ON element only valid within a chunk");
      if (!state.chunkType.equals("MTrk"))
         Util.rpt("NOTE_ON element must be in MTrk chunk");
      if (!(state.getParent().equals("CHANNEL")))
         Util.rpt("NOTE_ON element must be child of CHANNEL");
      // As in NOTE_OFF, PITCH must be written before VELOCITY.
      int i=Util.stringToInt(Util.getAttr(a,"PITCH"));
      Util.wpt(i,state);   
      i=Util.stringToInt(Util.getAttr(a,"VELOCITY"));
      Util.wpt(i,state);
      }
   /**
    * getName returns "NOTE_ON".  The code for the NOTE_OFF element is inherited
    *   from the parent class, TagNOTE_OFF.
    * @return "NOTE_ON"
    */
   public String getName()
      {
      return name;
      }
    }
