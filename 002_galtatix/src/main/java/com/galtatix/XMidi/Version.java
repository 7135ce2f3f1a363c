package com.galtatix.XMidi;

/************************************************************************************************************************\
|*												       *|
|*   The version of the XMidi DTD is contained here.					 		       *|
|*   Whenever the DTD is changed, this number should change to honor the new DTD.		  	       *|
|*												       *|
\************************************************************************************************************************/

public class Version {

    /**
     * TagXMidi checks the VERSION attribute against this and writes it.
     */
    public static final String _VERSION = "1.4";
    }
