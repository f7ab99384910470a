/*
 * Declares an empty public class with no fields or methods.
 */
package com.melvazo.client.datasource;

public class MineWithdrawCashDocument {

}
