package com.melvazo.client.ui.zxing_scanner;

/**
 * 新代理申请：与ApplyActivity同一页面（参数"veederid"）
 */
public class ApplyActivityForNew extends ApplyActivity {
}
