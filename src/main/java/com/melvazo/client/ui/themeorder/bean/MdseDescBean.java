/*
 * Holds a title string and a message string, each read and written through a plain getter and
 * setter with no checks or defaults.
 */
package com.melvazo.client.ui.themeorder.bean;

public class MdseDescBean {

    private String iTitle;
    private String iMessage;

    public String getITitle() {
        return iTitle;
    }

    public void setITitle(String iTitle) {
        this.iTitle = iTitle;
    }

    public String getIMessage() {
        return iMessage;
    }

    public void setIMessage(String iMessage) {
        this.iMessage = iMessage;
    }
}
