package com.melvazo.client.datasource;

/**
 * 商品的物流信息
 */
public class IMCPMdseExpress {

}
