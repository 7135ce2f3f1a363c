package com.galtatix.XMidi;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/** 
 * Class TagNOTE_OFF manages the NOTE_OFF element.
 * <p>NOTE_OFF represents a  Note Off MIDI event.  The pitch and velocity are
 * represented as attributes.</p>
 * <pre>
 * DELTA       Variable   Optional. Must be present after a previous non-DELTA element.
 *                        Delta time
 * CHANNEL     1          @NUMBER   REQUIRED,  Channel number (CHxxx letter is ignored).
 * NOTE_OFF    Variable               Note Off events. Key up.
 * @PITCH      1 on NOTE_OFF      REQUIRED,  Pitch value (letter is ignored).
 * @VELOCITY   1 on NOTE_OFF      REQUIRED,  Velocity value (letter is ignored).
 * </pre>
 */
public class TagNOTE_OFF extends Tag
   {
   /**
    * The field is private. Subclasses declare their own name and reach it through getName.
    */
   private String name="NOTE_OFF";
   /**
    * Method startElement processes the PITCH and VELOCITY attributes.
    * @param a - Event Attributes. 
    * @param state - XMidi Information.
    */
   public void startElement(Attributes a,State state)
      {
      // The checks run in order: inside a chunk, the chunk is MTrk, the parent is CHANNEL.
      if (!state.chunkFlag)
         Util.rpt("NOTE_OFF element only valid within a chunk");
      if (!state.chunkType.equals("MTrk"))
         Util.rpt("NOTE_OFF element must be in MTrk chunk");
      if (!(state.getParent().equals("CHANNEL")))
         Util.rpt("NOTE_OFF element must be child of CHANNEL");  
      // PITCH is written before VELOCITY, and that order is the order of the event's data values.
      int i=Util.stringToInt(Util.getAttr(a,"PITCH"));
      Util.wpt(i,state);
      i=Util.stringToInt(Util.getAttr(a,"VELOCITY"));
      Util.wpt(i,state);
      }
   /**
    * Method createStartXML writes the NOTE_OFF element and the PITCH and VELOCITY
    * attributes.  
    * @param state - XMidi Information.
    * @return the XML generated.  This may be 0 or more lines with proper
    * indentation and line endings.
    */
   public String createStartXML(State state)
      {
      ArrayList<TagAttr> tagArray=new ArrayList<TagAttr>();
      // ctagAttr and ctagAttrVal must hold at least ctagnum entries. A ctagnum of 0 yields an
      // element with no attributes.
      for (int i=0;i<state.ctagnum;i++) 
         tagArray.add(new TagAttr(state.ctagAttr[i],state.ctagAttrVal[i]));
      // getName() is used instead of the field, so subclasses that inherit this method emit their
      // own element name.
      return Util.makeTag(this.getName(),tagArray,false,state);
      }
   /**
    * Method getName returns the NOTE_OFF tag name
    * @return the tag name "NOTE_OFF"
    */
   public String getName()
      {
      return name;
      }
    }
