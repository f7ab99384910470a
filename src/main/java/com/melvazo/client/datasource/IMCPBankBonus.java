package com.melvazo.client.datasource;

/**
 * 合作银行管理：积分管理
 */
public class IMCPBankBonus {

}
