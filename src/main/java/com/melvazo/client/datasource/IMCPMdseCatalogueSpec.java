package com.melvazo.client.datasource;

/**
 * 品牌目录规格
 */
public class IMCPMdseCatalogueSpec {
}
