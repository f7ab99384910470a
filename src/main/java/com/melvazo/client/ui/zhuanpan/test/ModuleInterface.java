/*
 * Callback through which a data module reports a loaded ASN.1 response or a failure.
 */
package com.melvazo.client.ui.zhuanpan.test;

import com.ibm.asn1.ASN1Type;

public interface ModuleInterface {

    void LoadSuccess(ASN1Type ASN1Typeresponder);
    void LoadFailed();
}
