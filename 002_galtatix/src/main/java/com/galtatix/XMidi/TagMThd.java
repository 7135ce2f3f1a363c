package com.galtatix.XMidi;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/** 
 * Class TagMThd manages the MThd element.
 * <p>createStartXML generates the FORMAT, TRACKS and PPNQ sub elements
 * of the MThd element.</p>
 * @see TagHEXDATA
 * @see TagPPNQ
 * @see TagTRACKS
 * @see TagFORMAT
 */
public class TagMThd extends Tag
   {
   String name="MThd";

   /** 
    * Method startElement writes the chunk type and the chunk length.
    * @param a - Attributes of tag (TYPE and LENGTH).
    * @param state - XMidi Information.
    */
   public void startElement(Attributes a,State state)
      {
      // chunkFlag and chunkType are set before any child element arrives, because FORMAT and PPNQ
      // check them.
      state.chunkFlag=true;
      state.chunkType=Util.getAttr(a,"TYPE");
      // The header is written as the four-character type followed by the length as a full word.
      // That order is the chunk header layout.
      Util.writeString(state.chunkType,4,state);
      state.chunkLen=Util.stringToInt(Util.getAttr(a,"LENGTH"));
      Util.writeFullWord(state.chunkLen,state);
      }
  
   /**
    * createStartXML writes MThd in XMIDI mode together with its sub elements.
    * @param state - XMidi Information.
    * @return 0 or more lines of properly indented XML.
    */
    public String createStartXML(State state)
      {
      ArrayList<TagAttr> tagArray=new ArrayList<TagAttr>();
      tagArray.add(new TagAttr("TYPE",name));
      tagArray.add(new TagAttr("LENGTH",state.chunkLen+""));
      StringBuffer xml=new StringBuffer(Util.makeTag(name,tagArray,true,state));
      state.indent++;
      Tag x;
      //Subtags below
      x=Tag.getTag("FORMAT");
      xml.append(x.createStartXML(state));
      xml.append(x.createEndXML(state));
      x=Tag.getTag("TRACKS");
      xml.append(x.createStartXML(state));
      xml.append(x.createEndXML(state));
      x=Tag.getTag("PPNQ");
      xml.append(x.createStartXML(state));
      xml.append(x.createEndXML(state));
      state.indent--;
      return xml.toString();
      }
   /**
    * Method getName returns the name "MThd" for this tag.
    * @return the name for this tag.
    */
   public String getName()
      {
      return name;
      }

   }
