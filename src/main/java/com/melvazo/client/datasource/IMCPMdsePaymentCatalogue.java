/*
 * Empty class: it declares no fields, methods or constructors.
 */
package com.melvazo.client.datasource;

public class IMCPMdsePaymentCatalogue {
}
