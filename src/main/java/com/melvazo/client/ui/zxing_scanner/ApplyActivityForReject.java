package com.melvazo.client.ui.zxing_scanner;

/**
 * 代理申请被驳回后重新提交：与ApplyActivityForRejectOld同一页面（参数"veederid"）
 */
public class ApplyActivityForReject extends ApplyActivityForRejectOld {
}
