package com.galtatix.XMidi;

import org.xml.sax.Attributes;

/**
 * Each tag class works in both directions: startElement and endElement turn XML into MIDI, while
 * createStartXML and createEndXML turn MIDI into XML. State is shared by every tag, so a method
 * that raises s.indent must lower it again before returning, as TagSTRINGREP and TagTRACKS do.
 */
public interface iTag {

/********************************************************************************************
| This procedure is called when reading an xml file and a tag is being read.
| The corresponding midi is generated.
|
| Input:  attrs - xml attributes of tag
|	  s 	- State reflecting xml read.
|	  
| Output: s - will probably be modified
|  
\********************************************************************************************/

    void startElement(Attributes attrs, State s);

/********************************************************************************************
| This procedure is called when the end of the xml tag is read.
|
| Input:  s 	- State reflecting xml read.
|	  
| Output: s - will probably be modified
|  
\********************************************************************************************/

    void endElement(State s);

/********************************************************************************************
| This procedure is called when reading a midi file and an xml tag is being generated.
| The minimal tag is generated .
|
| Input:  s - State reflecting midi read.
| 
| Output: returns a String representing the XML file to generate
|  
\********************************************************************************************/

    String createStartXML(State s);

/********************************************************************************************
| This procedure is called for tags that have end tags within the xml.
| Calling this routine will add content within the tag itself (so it will be within the
| view/edit area.
|
| Input:  s 	- State reflecting midi read.
|	  
| Output: returns a String representing the XML file to generate
|  
\********************************************************************************************/

    String createEndXML(State s);
    }
