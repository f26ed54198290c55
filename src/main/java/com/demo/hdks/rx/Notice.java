/*
 * Message with public mutable fields. The one-argument constructor leaves object null, so
 * receivers check it or go by type alone.
 */
package com.demo.hdks.rx;

/**
 * A notice on the bus: its type (NoticeCode) and, for the catalogue's selections, the
 * CatalogueIntroObject it is about.
 */
public class Notice {

    public int type;
    public Object object;

    public Notice(int type) {
        this.type = type;
    }

    public Notice(int type, Object object) {
        this.type = type;
        this.object = object;
    }
}
