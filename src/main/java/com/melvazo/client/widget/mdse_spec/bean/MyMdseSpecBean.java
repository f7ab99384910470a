/*
 * Groups one merchandise spec with its fetched parameter list and the display strings made from
 * those parameters. MdseSpecUtils fills it when a parameter reply arrives, and MdseSpecAdapter
 * reads the spec name and the strings.
 */
package com.melvazo.client.widget.mdse_spec.bean;

import com.eltezo.asn.merchandise.MdseParamList;
import com.eltezo.asn.merchandise.MdseSpec;

import java.util.ArrayList;

public class MyMdseSpecBean {

    private MdseSpec mMdseSpec;
    /**
     * paramStrList holds one string per entry of mMdseParamList, in the same order.
     */
    private ArrayList<String> paramStrList;
    private MdseParamList mMdseParamList;

    public MdseSpec getMdseSpec() {
        return mMdseSpec;
    }

    public void setMdseSpec(MdseSpec mdseSpec) {
        this.mMdseSpec = mdseSpec;
    }

    public ArrayList<String> getParamStrList() {
        return paramStrList;
    }

    public void setParamStrList(ArrayList<String> paramStrList) {
        this.paramStrList = paramStrList;
    }

    public MdseParamList getMdseParamList() {
        return mMdseParamList;
    }

    public void setMdseParamList(MdseParamList mdseParamList) {
        this.mMdseParamList = mdseParamList;
    }
}
