package com.galtatix.XMidi;

/**
 * Tag content handling - creation and call to appropriate handler.
 */

public class TagContent extends Tag {

    public TagContent() {

    }

    public static TagContent getTag(String name) {

        // Same name lookup as Tag.getTag, but with this prefix: "EDATA" gives TagContentEDATA.
        return (TagContent) Util.getInstanceFromName("com.galtatix.XMidi.TagContent" + name);

    }

    // If we don't know the subtag, we simply do nothing with the content.
    public void doContent(String c, State s) {

        return;

    }

}
