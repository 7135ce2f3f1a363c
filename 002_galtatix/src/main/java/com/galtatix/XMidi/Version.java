package com.galtatix.XMidi;

/************************************************************************************************************************\
|*												       *|
|*   The version of the XMidi DTD is contained here.					 		       *|
|*   Whenever the DTD is changed, this number should change to honor the new DTD.		  	       *|
|*												       *|
\************************************************************************************************************************/

public class Version {

    /**
     * TagXMidi checks and writes its own "1.4" literal, so a change here must be repeated there.
     */
    public static final String _VERSION = "1.4";
    }
