/*
 * Holds one public static int, starting at 0, that is shared by the whole process.
 */
package com.melvazo.client.widget.mdse_spec.utils;

public class MdseSpecPopupType {

    public static int value = 0;

}
