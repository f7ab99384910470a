package com.melvazo.client.datasource;

/**
 *优惠卷
 */
public class IMCPDiscount {

}
