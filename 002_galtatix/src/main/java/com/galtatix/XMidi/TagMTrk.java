package com.galtatix.XMidi;

import java.util.ArrayList;

/**
 * Class TagMTrk is substantially similar to TagMThd.  The code is
 *   modified to reflect differences between MThd and MTrk.
 *   See TagMThd for a more complete discussion of MThd/MTrk.
 * 
*/
public class TagMTrk extends TagMThd
   {
   /**
    * This field hides TagMThd.name. TagMThd's own methods still see "MThd", which is why getName
    * and createStartXML are overridden here.
    */
   private String name="MTrk";

   /**
    * TagMTrk method createStartXML adds the track counter attribute to 
    *   the MTrk element.
    * @param state - XMidi Information.
    * @return the MTrk start tag.
    */
   public String createStartXML(State state)
      {
      // The counter is raised before use, so the first track gets NUMBER 1. A count above
      // numTracks is reported.
      state.trkCount++;
      if (state.trkCount>state.numTracks)
         Util.rpt("too many tracks");
      ArrayList<TagAttr> tagArray=new ArrayList<TagAttr>();
      tagArray.add(new TagAttr("TYPE",name));
      tagArray.add(new TagAttr("LENGTH",state.chunkLen+""));
      tagArray.add(new TagAttr("NUMBER",state.trkCount+""));
      // Only the start tag is built here. Unlike TagMThd, no child elements are generated.
      return Util.makeTag(name,tagArray,true,state);
      }
   /**
    * TagMTrk simply returns the tag name.
    * @return the name "MTrk"
    */
   public String getName()
      {
      return name;
      }
   }
