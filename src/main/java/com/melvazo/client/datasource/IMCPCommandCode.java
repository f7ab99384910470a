/*
 * Defines the fixed set of short command codes that name IMCP requests, arranged in numeric blocks
 * by feature area. Each block has a base constant, and each request code adds a small offset to
 * one base, so moving a base moves every code built on it. Some bases add directly to
 * MODULE_START_POINT and others add to another base, so one edit can shift several blocks at once.
 * The class holds only static final constants, with no methods, no mutable state and no call order
 * to respect. Every field is a constant expression, so the compiler copies the values into code
 * that uses them, and changing a value means recompiling those users too.
 */
package com.melvazo.client.datasource;

/**
 * IMCP协议的请求命令码定义，按功能模块分段
 *
 */
public class IMCPCommandCode {
    /**
     * Root offset for the table. Every MODULE_*_BASE is this value plus a multiple of 50, either
     * directly or through a chain of other bases. The user and friend codes are the exception,
     * because they add to MODULE_USER_BASE, which is a separate literal and does not follow this
     * value. The largest code is 3000 + 1923 = 4923, and a short holds at most 32767. The start
     * point can therefore rise to 30844 before REQUEST_LIST___COUPON_REPORT_MIX no longer fits,
     * and at that point compilation fails rather than wrapping.
     */
    public static final short MODULE_START_POINT = 3000; // 起始点
    // 模块1:用户解决方案,用户相关请求码
    public static final short MODULE_USER_BASE = 3000;
    /**
     * Adding a short constant to an int literal promotes the sum to int. Java narrows it back to
     * short implicitly only because the whole expression is a compile-time constant that fits in
     * range. Replacing a base with a non-constant expression, or pushing a sum above 32767, turns
     * each such line into a compile error.
     */
    public static final short REQUEST_CREATE_BASIC_USER = MODULE_USER_BASE + 1;// 3001
    public static final short REQUEST_REMOVE_BASIC_USER = MODULE_USER_BASE + 2;// 3002
    public static final short REQUEST_REPAIR_BASIC_USER = MODULE_USER_BASE + 3;// 3003
    public static final short REQUEST_MODIFY_BASIC_USER = MODULE_USER_BASE + 4;// 3004
    public static final short REQUEST_PASSWD_BASIC_USER = MODULE_USER_BASE + 5;// 3005
    public static final short REQUEST_LIST___BASIC_USER = MODULE_USER_BASE + 6;// 3006
    public static final short REQUEST_LIST___BASIC_USER_EXT = MODULE_USER_BASE + 7;// 3007
    public static final short REQUEST_LIST___BASIC_USER_ALL = MODULE_USER_BASE + 8;// 3008
    /**
     * This code takes offset 21, past the wechat group at 11-16. That leaves offsets 9-10 and
     * 17-20 of the user base unused. New user codes belong in those gaps, because offsets 51 and
     * above are already held by the friend codes.
     */
    public static final short REQUEST_LIST___SOFTWARE_VERSION = MODULE_USER_BASE + 21;// 3021

    /**
     * This group starts at offset 11 rather than 9. Its create, remove and repair codes therefore
     * sit exactly ten above the basic-user create, remove and repair codes at 1-3.
     */
    public static final short REQUEST_CREATE_WECHAT_USER = MODULE_USER_BASE + 11;// 3011
    public static final short REQUEST_REMOVE_WECHAT_USER = MODULE_USER_BASE + 12;// 3012
    public static final short REQUEST_REPAIR_WECHAT_USER = MODULE_USER_BASE + 13;// 3013
    public static final short REQUEST_MEND___WECHAT_USER = MODULE_USER_BASE + 14;// 3014
    public static final short REQUEST_LIST___WECHAT_USER = MODULE_USER_BASE + 15;// 3015
    public static final short REQUEST_LIST___WECHAT_USER_EXT = MODULE_USER_BASE + 16;// 3016

    /**
     * MODULE_FRIEND_BASE is computed from MODULE_START_POINT, not from MODULE_USER_BASE. It lines
     * up with the friend codes below only while both roots are 3000.
     */
    public static final short MODULE_FRIEND_BASE = MODULE_START_POINT + 50; // 3050
    /**
     * The friend codes add 51-58 to MODULE_USER_BASE rather than to MODULE_FRIEND_BASE. Today the
     * two routes give the same number, since 3000 + 51 = 3050 + 1. Editing MODULE_FRIEND_BASE on
     * its own leaves these eight values unchanged.
     */
    public static final short REQUEST_CREATE_FRIEND = MODULE_USER_BASE + 51; // 3051
    public static final short REQUEST_CREATE_FRIEND_WITH_MOBILE = MODULE_USER_BASE + 52; // 3052
    public static final short REQUEST_CREATE_FRIEND_WITH_NAME = MODULE_USER_BASE + 53; // 3053
    public static final short REQUEST_REMOVE_FRIEND = MODULE_USER_BASE + 54; // 3054
    public static final short REQUEST_MODIFY_FRIEND = MODULE_USER_BASE + 55; // 3055
    public static final short REQUEST_COUNT__FRIEND = MODULE_USER_BASE + 56; // 3056
    public static final short REQUEST_LIST___FRIEND = MODULE_USER_BASE + 57; // 3057
    /**
     * The friend group ends at offset 58. Nothing else is built on the user base between 3059 and
     * the first address code, 3101.
     */
    public static final short REQUEST_LIST___FRIEND_EXT = MODULE_USER_BASE + 58; // 3058

    // 模块2:地址相关请求码
    public static final short MODULE_ADDRESS_BASE = MODULE_START_POINT + 100; // 3100
    /**
     * Address offsets run from 1 to 10 with no gaps, with the three login codes below taking 8-10.
     * The next free offset on this base is 11, which gives 3111.
     */
    public static final short REQUEST_CREATE_ADDRESS = MODULE_ADDRESS_BASE + 1;// 3101
    public static final short REQUEST_REMOVE_ADDRESS = MODULE_ADDRESS_BASE + 2;// 3102
    public static final short REQUEST_MODIFY_ADDRESS = MODULE_ADDRESS_BASE + 3;// 3103
    public static final short REQUEST_COUNT__ADDRESS = MODULE_ADDRESS_BASE + 4;// 3104
    public static final short REQUEST_LIST___ADDRESS = MODULE_ADDRESS_BASE + 5;// 3105
    public static final short REQUEST_LIST___ADDRESS_EXT = MODULE_ADDRESS_BASE + 6;// 3106
    public static final short REQUEST_ACQUIESCE_ADDRESS = MODULE_ADDRESS_BASE + 7;// 3107

    /**
     * The basic and wechat login codes and the logout code add to MODULE_ADDRESS_BASE, not the
     * user base. They move whenever the address base moves and stay put when MODULE_USER_BASE
     * changes.
     */
    public static final short REQUEST_LOGIN_BASIC_USER = MODULE_ADDRESS_BASE + 8;// 3108
    public static final short REQUEST_LOGIN_WECHAT_USER = MODULE_ADDRESS_BASE + 9;// 3109
    public static final short REQUEST_LOGIN_OUT = MODULE_ADDRESS_BASE + 10;// 3110

    // 模块3:文件相关请求码
    public static final short MODULE_FILE_BASE = MODULE_START_POINT + 150; // 3150
    /**
     * This base carries the local-file codes at 1-4 and the fragment codes at 11-12. The hypertext
     * codes declared much further down also add to it, at 21-22 and 31-34. Offsets up to 49 stay
     * below the first brand code at 3201.
     */
    public static final short REQUEST_CREATE_LOCAL_FILE = MODULE_FILE_BASE + 1; // 3151
    public static final short REQUEST_REMOVE_LOCAL_FILE = MODULE_FILE_BASE + 2; // 3152
    public static final short REQUEST_LOAD___LOCAL_FILE = MODULE_FILE_BASE + 3; // 3153
    public static final short REQUEST_LIST___LOCAL_FILE = MODULE_FILE_BASE + 4; // 3154
    /**
     * The save and load fragment codes sit at 11 and 12. That leaves offsets 5-10 free between
     * them and the local-file group.
     */
    public static final short REQUEST_SAVE_FILE_FRAGMENT = MODULE_FILE_BASE + 11; // 3161
    public static final short REQUEST_LOAD_FILE_FRAGMENT = MODULE_FILE_BASE + 12; // 3162

    // 模块4:品牌及代理相关请求码
    public static final short MODULE_BRAND_BASE = MODULE_START_POINT + 200; // 3200
    /**
     * Brand-block offsets run from 1 to 37 with no gaps, giving 3201-3237. New codes here should
     * begin at 38. Offsets up to 50 stay clear of the merchandise codes, which start at 3251.
     */
    public static final short REQUEST_CREATE_MDSE_BRAND = MODULE_BRAND_BASE + 1; // 3201
    public static final short REQUEST_REMOVE_MDSE_BRAND = MODULE_BRAND_BASE + 2; // 3202
    public static final short REQUEST_MODIFY_MDSE_BRAND = MODULE_BRAND_BASE + 3; // 3203
    public static final short REQUEST_LIST___MDSE_BRAND = MODULE_BRAND_BASE + 4; // 3204
    public static final short REQUEST_LIST___MDSE_BRAND_EXT = MODULE_BRAND_BASE + 5; // 3205
    public static final short RRQUEST_CREATE_DEPUTIZE_LEVEL = MODULE_BRAND_BASE + 6; // 3206
    public static final short REQUEST_LIST___DEPUTIZE_LEVEL = MODULE_BRAND_BASE + 7; // 3207
    public static final short REQUEST_LIST___DEPUTIZE_LEVEL_EXT = MODULE_BRAND_BASE + 8; // 3208

    /**
     * The rebate-rate group continues the unbroken sequence at 9-12, directly after the
     * deputize-level codes at 6-8.
     */
    public static final short REQUEST_CREATE_MDSE_REBATE_RATE = MODULE_BRAND_BASE + 9; // 3209
    public static final short REQUEST_REMOVE_MDSE_REBATE_RATE = MODULE_BRAND_BASE + 10; // 3210
    public static final short REQUEST_LIST___MDSE_REBATE_RATE = MODULE_BRAND_BASE + 11; // 3211
    public static final short REQUEST_LIST___MDSE_REBATE_RATE_EXT = MODULE_BRAND_BASE + 12; // 3212

    /**
     * Offsets 13-18 follow the same create, remove, modify, count, list, list-_EXT order used by
     * the merchandise codes at 1-6 of MODULE_MDSE_BASE. In this group the _EXT code is one above
     * its plain list code.
     */
    public static final short REQUEST_CREATE_MDSE_DEPUTIZE = MODULE_BRAND_BASE + 13; // 3213
    public static final short REQUEST_REMOVE_MDSE_DEPUTIZE = MODULE_BRAND_BASE + 14; // 3214
    public static final short REQUEST_MODIFY_MDSE_DEPUTIZE = MODULE_BRAND_BASE + 15; // 3215
    public static final short REQUEST_COUNT__MDSE_DEPUTIZE = MODULE_BRAND_BASE + 16; // 3216
    public static final short REQUEST_LIST___MDSE_DEPUTIZE = MODULE_BRAND_BASE + 17; // 3217
    public static final short REQUEST_LIST___MDSE_DEPUTIZE_EXT = MODULE_BRAND_BASE + 18; // 3218

    /**
     * The TRANS__ code and the two ANST and DSNT list pairs take 19-23. Each plain list code and
     * its _EXT partner form an adjacent pair: 20/21 and 22/23.
     */
    public static final short REQUEST_TRANS__MDSE_DEPUTIZE = MODULE_BRAND_BASE + 19; // 3219
    public static final short REQUEST_LIST___MDSE_DEPUTIZE_ANST = MODULE_BRAND_BASE + 20; // 3220
    public static final short REQUEST_LIST___MDSE_DEPUTIZE_ANST_EXT = MODULE_BRAND_BASE + 21; // 3221
    public static final short REQUEST_LIST___MDSE_DEPUTIZE_DSNT = MODULE_BRAND_BASE + 22; // 3222
    public static final short REQUEST_LIST___MDSE_DEPUTIZE_DSNT_EXT = MODULE_BRAND_BASE + 23; // 3223

    /**
     * Offsets 24-29 cover the deputize-document edit codes, followed by the document list pair and
     * the HST listing at 29. The numbering stays unbroken.
     */
    public static final short REQUEST_REPL___MDSE_DEPUTIZE_DOC = MODULE_BRAND_BASE + 24; // 3224
    public static final short REQUEST_REMOVE_MDSE_DEPUTIZE_DOC = MODULE_BRAND_BASE + 25; // 3225
    public static final short REQUEST_REMARK_MDSE_DEPUTIZE_DOC = MODULE_BRAND_BASE + 26; // 3226
    public static final short REQUEST_LIST___MDSE_DEPUTIZE_DOC = MODULE_BRAND_BASE + 27; // 3227
    public static final short REQUEST_LIST___MDSE_DEPUTIZE_DOC_EXT = MODULE_BRAND_BASE + 28; // 3228
    public static final short REQUEST_LIST___MDSE_DEPUTIZE_HST = MODULE_BRAND_BASE + 29; // 3229

    /**
     * Submit, accept and reject take 30, 31 and 32. Each is its own value, and none of them can be
     * derived from another by a fixed step.
     */
    public static final short REQUEST_SUBMIT_MDSE_DEPUTIZE_DOC = MODULE_BRAND_BASE + 30; // 3230
    public static final short REQUEST_ACCEPT_MDSE_DEPUTIZE_DOC = MODULE_BRAND_BASE + 31; // 3231
    public static final short REQUEST_REJECT_MDSE_DEPUTIZE_DOC = MODULE_BRAND_BASE + 32; // 3232

    /**
     * The authorize group at 33-36 and REQUEST_LIST___DEPUTY_RELATION at 37 close the brand block.
     * Offsets 38-50 are the only room left before the merchandise codes.
     */
    public static final short REQUEST_CREATE_MDSE_AUTHORIZE = MODULE_BRAND_BASE + 33; // 3233
    public static final short REQUEST_REMOVE_MDSE_AUTHORIZE = MODULE_BRAND_BASE + 34; // 3234
    public static final short REQUEST_MODIFY_MDSE_AUTHORIZE = MODULE_BRAND_BASE + 35; // 3235
    public static final short REQUEST_LIST___MDSE_AUTHORIZE = MODULE_BRAND_BASE + 36; // 3236
    public static final short REQUEST_LIST___DEPUTY_RELATION = MODULE_BRAND_BASE + 37; // 3237

    // 模块5:商品相关解决方案
    public static final short MODULE_MDSE_BASE = MODULE_START_POINT + 250; // 3250
    /**
     * Merchandise offsets run unbroken from 1 to 23, skip 24, and resume at 25. The block ends at
     * offset 40, which is 3290.
     */
    public static final short REQUEST_CREATE_MERCHANDISE = MODULE_MDSE_BASE + 1; // 3251
    public static final short REQUEST_REMOVE_MERCHANDISE = MODULE_MDSE_BASE + 2; // 3252
    public static final short REQUEST_MODIFY_MERCHANDISE = MODULE_MDSE_BASE + 3; // 3253
    public static final short REQUEST_COUNT__MERCHANDISE = MODULE_MDSE_BASE + 4; // 3254
    public static final short REQUEST_LIST___MERCHANDISE = MODULE_MDSE_BASE + 5; // 3255
    public static final short REQUEST_LIST___MERCHANDISE_EXT = MODULE_MDSE_BASE + 6; // 3256

    /**
     * The APRV code takes offset 7, between the merchandise list pair and the appraise group. The
     * appraise codes therefore start at 8 instead of a round offset.
     */
    public static final short REQUEST_APRV___MERCHANDISE = MODULE_MDSE_BASE + 7; // 3257

    public static final short REQUEST_CREATE_MDSE_APPRAISE = MODULE_MDSE_BASE + 8; // 3258
    public static final short REQUEST_REMOVE_MDSE_APPRAISE = MODULE_MDSE_BASE + 9; // 3259
    public static final short REQUEST_MODIFY_MDSE_APPRAISE = MODULE_MDSE_BASE + 10; // 3260
    public static final short REQUEST_COUNT__MDSE_APPRAISE = MODULE_MDSE_BASE + 11; // 3261
    public static final short REQUEST_LIST___MDSE_APPRAISE = MODULE_MDSE_BASE + 12; // 3262

    public static final short REQUEST_CREATE_MDSE_SPECIFIC = MODULE_MDSE_BASE + 13; // 3263
    public static final short REQUEST_REMOVE_MDSE_SPECIFIC = MODULE_MDSE_BASE + 14; // 3264
    public static final short REQUEST_MODIFY_MDSE_SPECIFIC = MODULE_MDSE_BASE + 15; // 3265
    public static final short REQUEST_COUNT__MDSE_SPECIFIC = MODULE_MDSE_BASE + 16; // 3266
    public static final short REQUEST_LIST___MDSE_SPECIFIC = MODULE_MDSE_BASE + 17; // 3267

    public static final short REQUEST_CREATE_MDSE_PARAMETER = MODULE_MDSE_BASE + 18; // 3268
    public static final short REQUEST_REMOVE_MDSE_PARAMETER = MODULE_MDSE_BASE + 19; // 3269
    public static final short REQUEST_MODIFY_MDSE_PARAMETER = MODULE_MDSE_BASE + 20; // 3270
    public static final short REQUEST_COUNT__MDSE_PARAMETER = MODULE_MDSE_BASE + 21; // 3271
    public static final short REQUEST_LIST___MDSE_PARAMETER = MODULE_MDSE_BASE + 22; // 3272
    public static final short REQUEST_LIST___MDSE_PARAMETER_EXT = MODULE_MDSE_BASE + 23; // 3273

    /**
     * Offset 24 of the merchandise base, 3274, is unused. The parameter group ends at 23 and the
     * marque group begins at 25.
     */
    public static final short REQUEST_CREATE_MDSE_MARQUE = MODULE_MDSE_BASE + 25; // 3275
    public static final short REQUEST_REMOVE_MDSE_MARQUE = MODULE_MDSE_BASE + 26; // 3276
    public static final short REQUEST_MODIFY_MDSE_MARQUE = MODULE_MDSE_BASE + 27; // 3277
    public static final short REQUEST_COUNT__MDSE_MARQUE = MODULE_MDSE_BASE + 28; // 3278
    public static final short REQUEST_LIST___MDSE_MARQUE = MODULE_MDSE_BASE + 29; // 3279
    /**
     * The _EX count and list codes sit at 30-31. They are separate values from the plain marque
     * count and list codes at 28-29.
     */
    public static final short REQUEST_COUNT__MDSE_MARQUE_EX = MODULE_MDSE_BASE + 30; // 3280
    public static final short REQUEST_LIST___MDSE_MARQUE_EX = MODULE_MDSE_BASE + 31; // 3281

    public static final short REQUEST_CREATE_MDSE_MARQUE_SPEC = MODULE_MDSE_BASE + 32; // 3282
    public static final short REQUEST_REMOVE_MDSE_MARQUE_SPEC = MODULE_MDSE_BASE + 33; // 3283
    public static final short REQUEST_COUNT__MDSE_MARQUE_SPEC = MODULE_MDSE_BASE + 34; // 3284
    public static final short REQUEST_LIST___MDSE_MARQUE_SPEC = MODULE_MDSE_BASE + 35; // 3285

    /**
     * The price group at 36-40 closes the merchandise block. Codes 3291-3300 are free before the
     * first inventory code, 3301.
     */
    public static final short REQUEST_CREATE_MDSE_PRICE = MODULE_MDSE_BASE + 36; // 3286
    public static final short REQUEST_REMOVE_MDSE_PRICE = MODULE_MDSE_BASE + 37; // 3287
    public static final short REQUEST_COUNT__MDSE_PRICE = MODULE_MDSE_BASE + 38; // 3288
    public static final short REQUEST_LIST___MDSE_PRICE = MODULE_MDSE_BASE + 39; // 3289
    public static final short REQUEST_LIST___MDSE_PRICE_EXT = MODULE_MDSE_BASE + 40; // 3290

    // 模块6:库存数据相关解决方案,库存相关请求码
    public static final short MODULE_INVENTORY_BASE = MODULE_START_POINT + 300; // 3300
    /**
     * Inventory-base codes fall into three runs: 1-8 for the INV and DPT groups, 11-18 for the
     * four log listings, and 21-26 for the trade listings. Offsets 9-10, 19-20 and 27-49 are
     * unused.
     */
    public static final short REQUEST_BALN___MDSE_INV = MODULE_INVENTORY_BASE + 1; // 3301
    public static final short REQUEST_REPL___MDSE_INV = MODULE_INVENTORY_BASE + 2; // 3302
    public static final short REQUEST_LIST___MDSE_INV = MODULE_INVENTORY_BASE + 3; // 3303
    public static final short REQUEST_LIST___MDSE_INV_EXT = MODULE_INVENTORY_BASE + 4; // 3304
    // 模块6:部门库存数据相关解决方案,部门库存相关请求码
    public static final short REQUEST_BALN___MDSE_DPT = MODULE_INVENTORY_BASE + 5; // 3305
    public static final short REQUEST_REPL___MDSE_DPT = MODULE_INVENTORY_BASE + 6; // 3306
    public static final short REQUEST_LIST___MDSE_DPT = MODULE_INVENTORY_BASE + 7; // 3307
    public static final short REQUEST_LIST___MDSE_DPT_EXT = MODULE_INVENTORY_BASE + 8; // 3308

    /**
     * Each log listing and its _EXT sibling form an odd/even pair: 11/12, 13/14, 15/16 and 17/18.
     * The plain code always takes the odd offset.
     */
    public static final short REQUEST_LIST____MDSE_INV_LOG = MODULE_INVENTORY_BASE + 11; // 3311
    public static final short REQUEST_LIST____MDSE_INV_LOG_EXT = MODULE_INVENTORY_BASE + 12; // 3312

    public static final short REQUEST_LIST____MDSE_INV_LOG_CAT = MODULE_INVENTORY_BASE + 13; // 3313
    public static final short REQUEST_LIST____MDSE_INV_LOG_CAT_EXT = MODULE_INVENTORY_BASE + 14; // 3314

    public static final short REQUEST_LIST____MDSE_DPT_LOG = MODULE_INVENTORY_BASE + 15; // 3315
    public static final short REQUEST_LIST____MDSE_DPT_LOG_EXT = MODULE_INVENTORY_BASE + 16; // 3316

    public static final short REQUEST_LIST____MDSE_DPT_LOG_CAT = MODULE_INVENTORY_BASE + 17; // 3317
    public static final short REQUEST_LIST____MDSE_DPT_LOG_CAT_EXT = MODULE_INVENTORY_BASE + 18; // 3318

    /**
     * These trade listings add to MODULE_INVENTORY_BASE, not MODULE_TRADE_BASE. They move with the
     * inventory block.
     */
    public static final short REQUEST_LIST___TRADE_INV = MODULE_INVENTORY_BASE + 21; // 3321
    public static final short REQUEST_LIST___TRADE_INV_EXT = MODULE_INVENTORY_BASE + 22; // 3322
    public static final short REQUEST_REPORT_TRADE_INV_MDSE = MODULE_INVENTORY_BASE + 23; // 3323
    public static final short REQUEST_REPORT_TRADE_INV_MDSE_EXT = MODULE_INVENTORY_BASE + 24; // 3324

    public static final short REQUEST_LIST___TRADE_DPT = MODULE_INVENTORY_BASE + 25; // 3325
    public static final short REQUEST_LIST___TRADE_DPT_EXT = MODULE_INVENTORY_BASE + 26; // 3326

    // 模块7:商贸管理解决方案
    public static final short MODULE_TRADE_BASE = MODULE_START_POINT + 350; // 3350
    /**
     * Trade-base offsets 1 to 23 are all taken without gaps. The next groups on this base restart
     * at 31 and 41.
     */
    public static final short REQUEST_CREATE_MDSE_DOC = MODULE_TRADE_BASE + 1; // 3351
    public static final short REQUEST_CREATE_REF__DOC = MODULE_TRADE_BASE + 2; // 3352
    public static final short REQUEST_REMOVE_MDSE_DOC = MODULE_TRADE_BASE + 3; // 3353
    public static final short REQUEST_READDR_MDSE_DOC = MODULE_TRADE_BASE + 4; // 3354
    public static final short REQUEST_PREPARE_MDSE_DOC = MODULE_TRADE_BASE + 5; // 3355
    public static final short REQUEST_PREPAY_MDSE_DOC = MODULE_TRADE_BASE + 6; // 3356
    public static final short REQUEST_DEFRAY_MDSE_DOC = MODULE_TRADE_BASE + 7; // 3357
    public static final short REQUEST_REMARK_MDSE_DOC = MODULE_TRADE_BASE + 8; // 3358
    public static final short REQUEST_EXPRESS_MDSE_DOC = MODULE_TRADE_BASE + 9; // 3359
    public static final short REQUEST_REDIRECT_MDSE_DOC = MODULE_TRADE_BASE + 10; // 3360
    /**
     * Offset 11 holds the close code. The four rollback codes follow directly at 12-15, before the
     * TEST code at 16.
     */
    public static final short RQEUEST_CLOSE__MDSE_DOC = MODULE_TRADE_BASE + 11; // 3361
    public static final short REQUEST_ROLLBACK_DFRYED_DOC = MODULE_TRADE_BASE + 12; // 3362
    public static final short REQUEST_ROLLBACK_EXPRED_DOC = MODULE_TRADE_BASE + 13; // 3363
    public static final short REQUEST_ROLLBACK_RDCTED_DOC = MODULE_TRADE_BASE + 14; // 3364
    public static final short REQUEST_ROLLBACK_CLOSED_DOC = MODULE_TRADE_BASE + 15; // 3365
    public static final short REQUEST_TEST___MDSE_DOC_DPT = MODULE_TRADE_BASE + 16; // 3366
    public static final short REQUEST_LIST___MDSE_DOC = MODULE_TRADE_BASE + 17; // 3367
    public static final short REQUEST_LIST___MDSE_DOC_EXT = MODULE_TRADE_BASE + 18; // 3368
    /**
     * The report code at 19 comes after the list pair at 17-18. The management-document and
     * setting codes then fill 20-22.
     */
    public static final short REQUEST_REPORT_MDSE_DOC = MODULE_TRADE_BASE + 19; // 3369
    public static final short REQUEST_CREATE_MGMT_DOC = MODULE_TRADE_BASE + 20; // 3370
    public static final short REQUEST_REPL_MDSE_TRADE_SETTING = MODULE_TRADE_BASE + 21; // 3371
    public static final short REQUEST_LIST_MDSE_TRADE_SETTING = MODULE_TRADE_BASE + 22; // 3372
    /**
     * REQUEST_CREATE_FSHN_DOC at offset 23 is the last code in the 1-23 run of the first trade
     * base, so offsets 24-30 are free.
     */
    public static final short REQUEST_CREATE_FSHN_DOC = MODULE_TRADE_BASE + 23; // 3373

    // 模块8:商贸管理解决方案
    public static final short MODULE_TRADE_BASE_1 = MODULE_START_POINT + 400; // 3400
    /**
     * These codes sit under the module-8 heading, yet they add to MODULE_TRADE_BASE (3350 + 31 =
     * 3381), not MODULE_TRADE_BASE_1. The RFND_CAT codes below do the same, so both groups move
     * only with the first trade base.
     */
    public static final short REQUEST_BALN___MDSE_CAT = MODULE_TRADE_BASE + 31; // 3381
    public static final short REQUEST_REPL___MDSE_CAT = MODULE_TRADE_BASE + 32; // 3382
    public static final short REQUEST_LIST___MDSE_CAT = MODULE_TRADE_BASE + 33; // 3383
    public static final short REQUEST_LIST___MDSE_CAT_EXT = MODULE_TRADE_BASE + 34; // 3384
    public static final short REQUEST_REPORT_MDSE_CAT_MSDE = MODULE_TRADE_BASE + 35; // 3385
    public static final short REQUEST_REPORT_MDSE_CAT_MSDE_EXT = MODULE_TRADE_BASE + 36; // 3386
    public static final short REQUEST_REPORT_MDSE_CAT_MARQUE = MODULE_TRADE_BASE + 37; // 3387
    public static final short REQUEST_REPORT_MDSE_CAT_MARQUE_EXT = MODULE_TRADE_BASE + 38; // 3388

    /**
     * Offsets 41-48 repeat the layout of 31-38, shifted by ten. A code with a given name suffix
     * sits at the same position in both groups, for example the _EXT list codes at 34 and 44.
     */
    public static final short REQUEST_BALN___RFND_CAT = MODULE_TRADE_BASE + 41; // 3391
    public static final short REQUEST_REPL___RFND_CAT = MODULE_TRADE_BASE + 42; // 3392
    public static final short REQUEST_LIST___RFND_CAT = MODULE_TRADE_BASE + 43; // 3393
    public static final short REQUEST_LIST___RFND_CAT_EXT = MODULE_TRADE_BASE + 44; // 3394
    public static final short REQUEST_REPORT_RFND_CAT_MSDE = MODULE_TRADE_BASE + 45; // 3395
    public static final short REQUEST_REPORT_RFND_CAT_MSDE_EXT = MODULE_TRADE_BASE + 46; // 3396
    public static final short REQUEST_REPORT_RFND_CAT_MARQUE = MODULE_TRADE_BASE + 47; // 3397
    public static final short REQUEST_REPORT_RFND_CAT_MARQUE_EXT = MODULE_TRADE_BASE + 48; // 3398

    /**
     * From here on the codes add to MODULE_TRADE_BASE_1. Offsets 1-8 follow the same suffix order
     * as the two CAT groups on the first trade base.
     */
    public static final short REQUEST_BALN___FREE_CAT = MODULE_TRADE_BASE_1 + 1; // 3401
    public static final short REQUEST_REPL___FREE_CAT = MODULE_TRADE_BASE_1 + 2; // 3402
    public static final short REQUEST_LIST___FREE_CAT = MODULE_TRADE_BASE_1 + 3; // 3403
    public static final short REQUEST_LIST___FREE_CAT_EXT = MODULE_TRADE_BASE_1 + 4; // 3404
    public static final short REQUEST_REPORT_FREE_CAT_MSDE = MODULE_TRADE_BASE_1 + 5; // 3405
    public static final short REQUEST_REPORT_FREE_CAT_MSDE_EXT = MODULE_TRADE_BASE_1 + 6; // 3406
    public static final short REQUEST_REPORT_FREE_CAT_MARQUE = MODULE_TRADE_BASE_1 + 7; // 3407
    public static final short REQUEST_REPORT_FREE_CAT_MARQUE_EXT = MODULE_TRADE_BASE_1 + 8; // 3408

    /**
     * This group uses only offsets 11-14 and has no report codes, which leaves 15-20 free.
     */
    public static final short REQUEST_BALN___REF_CAT = MODULE_TRADE_BASE_1 + 11; // 3411
    public static final short REQUEST_REPL___REF_CAT = MODULE_TRADE_BASE_1 + 12; // 3412
    public static final short REQUEST_LIST___REF_CAT = MODULE_TRADE_BASE_1 + 13; // 3413
    public static final short REQUEST_LIST___REF_CAT_EXT = MODULE_TRADE_BASE_1 + 14; // 3414

    /**
     * Seven RFND_DOC codes fill 21-27 of the second trade base, ending with the list/_EXT pair at
     * 26/27.
     */
    public static final short REQUEST_CREATE_RFND_DOC = MODULE_TRADE_BASE_1 + 21; // 3421
    public static final short REQUEST_CANCEL_RFND_DOC = MODULE_TRADE_BASE_1 + 22; // 3422
    public static final short REQUEST_REFUSE_RFND_DOC = MODULE_TRADE_BASE_1 + 23; // 3423
    public static final short REQUEST_SUBMIT_RFND_DOC = MODULE_TRADE_BASE_1 + 24; // 3424
    public static final short REQUEST_DEFRAY_RFND_DOC = MODULE_TRADE_BASE_1 + 25; // 3425
    public static final short REQUEST_LIST___RFND_DOC = MODULE_TRADE_BASE_1 + 26; // 3426
    public static final short REQUEST_LIST___RFND_DOC_EXT = MODULE_TRADE_BASE_1 + 27; // 3427

    /**
     * These _LIST-suffixed codes are distinct values from the same-named single codes on the first
     * trade base. Create, for example, is 3431 here against 3351 there, so a handler can tell them
     * apart by value alone.
     */
    public static final short REQUEST_CREATE_MDSE_DOC_LIST = MODULE_TRADE_BASE_1 + 31; // 3431
    public static final short REQUEST_REMOVE_MDSE_DOC_LIST = MODULE_TRADE_BASE_1 + 32; // 3432
    public static final short REQUEST_PREPARE_MDSE_DOC_LIST = MODULE_TRADE_BASE_1 + 33; // 3433
    public static final short REQUEST_PREPAY_MDSE_DOC_LIST = MODULE_TRADE_BASE_1 + 34; // 3434
    public static final short REQUEST_DEFRAY_MDSE_DOC_LIST = MODULE_TRADE_BASE_1 + 35; // 3435
    /**
     * The SMLT___ code takes offset 36 inside this run. That pushes REQUEST_READDR_MDSE_DOC_LIST
     * to 37, after it rather than beside the other _LIST codes.
     */
    public static final short REQUEST_SMLT___MDSE_DOC_BONUS = MODULE_TRADE_BASE_1 + 36; // 3436
    public static final short REQUEST_READDR_MDSE_DOC_LIST = MODULE_TRADE_BASE_1 + 37; // 3437

    // 赠品相关请求码
    public static final short MODULE_FREE_GIFT_BASE = MODULE_START_POINT + 450; // 3450
    /**
     * Codes on this base start at offset 10, not 1, so 3451-3459 are unused. The rule group
     * follows at 20-23, ten above the gift group.
     */
    public static final short REQUEST_CREATE_MDSE_FREE_GIFT = MODULE_FREE_GIFT_BASE + 10; // 3460
    public static final short REQUEST_REMOVE_MDSE_FREE_GIFT = MODULE_FREE_GIFT_BASE + 11; // 3461
    public static final short REQUEST_LIST___MDSE_FREE_GIFT = MODULE_FREE_GIFT_BASE + 12; // 3462
    public static final short REQUEST_LIST___MDSE_FREE_GIFT_EXT = MODULE_FREE_GIFT_BASE + 13; // 3463

    public static final short REQUEST_CREATE_MDSE_FREE_RULE = MODULE_FREE_GIFT_BASE + 20; // 3470
    public static final short REQUEST_REMOVE_MDSE_FREE_RULE = MODULE_FREE_GIFT_BASE + 21; // 3471
    public static final short REQUEST_LIST___MDSE_FREE_RULE = MODULE_FREE_GIFT_BASE + 22; // 3472
    public static final short REQUEST_LIST___MDSE_FREE_RULE_EXT = MODULE_FREE_GIFT_BASE + 23; // 3473

    // 模块9:购物车数据处理相关解决方案,购物车数据相关请求码
    public static final short MODULE_TROLLEY_BASE = MODULE_START_POINT + 650; // 3650
    /**
     * The trolley base adds 650 to the start point, jumping from the free-gift base's 450. No
     * codes fall between 3474 and 3650. Inside this block, offsets 1-10 are consecutive.
     */
    public static final short REQUEST_BALN___TROLLEY = MODULE_TROLLEY_BASE + 1; // 3651
    public static final short REQUEST_REPL___TROLLEY = MODULE_TROLLEY_BASE + 2; // 3652
    public static final short REQUEST_BALN___TROLLEY_REF = MODULE_TROLLEY_BASE + 3; // 3653
    public static final short REQUEST_REPL___TROLLEY_REF = MODULE_TROLLEY_BASE + 4; // 3654
    public static final short REQUEST_COUNT__TROLLEY = MODULE_TROLLEY_BASE + 5; // 3655
    public static final short REQUEST_LIST___TROLLEY = MODULE_TROLLEY_BASE + 6; // 3656
    public static final short REQUEST_LIST___TROLLEY_EXT = MODULE_TROLLEY_BASE + 7; // 3657
    public static final short REQUEST_IMPORT_TROLLEY_DOC = MODULE_TROLLEY_BASE + 8; // 3658
    public static final short REQUEST_REPAIR_TROLLEY_INV = MODULE_TROLLEY_BASE + 9; // 3659
    public static final short REQUEST_REPAIR_TROLLEY_DPT = MODULE_TROLLEY_BASE + 10; // 3660
    /**
     * The two TEST___ codes take offsets 23-24, leaving 11-22 free between them and the repair
     * codes.
     */
    public static final short REQUEST_TEST___TROLLEY_DPT = MODULE_TROLLEY_BASE + 23; // 3673
    public static final short REQUEST_TEST___TROLLEY_XQTY = MODULE_TROLLEY_BASE + 24; // 3674

    // 模块10:快递数据处理相关解决方案,快递数据相关请求码,Express
    public static final short MODULE_EXPRESS_BASE = MODULE_START_POINT + 700; // 3700
    /**
     * The first express base is split into sub-ranges: bundles at 1-4 and 11-14, the all-cat codes
     * declared further down at 21-26, children at 31-45, and the two child report codes declared
     * later at 46-47.
     */
    public static final short REQUEST_START__EXPR_BUNDLE = MODULE_EXPRESS_BASE + 1; // 3701
    public static final short REQUEST_DELIVER_EXPR_BUNDLE = MODULE_EXPRESS_BASE + 2; // 3702
    public static final short REQUEST_LIST___EXPR_BUNDLE = MODULE_EXPRESS_BASE + 3; // 3703
    public static final short REQUEST_LIST___EXPR_BUNDLE_EXT = MODULE_EXPRESS_BASE + 4; // 3704
    public static final short REQUEST_LIST___EXPR_BUNDLE_CAT = MODULE_EXPRESS_BASE + 11; // 3711
    public static final short REQUEST_LIST___EXPR_BUNDLE_CAT_EXT = MODULE_EXPRESS_BASE + 12; // 3712
    public static final short REQUEST_REPORT_EXPR_BUNDLE_CAT_MDSE = MODULE_EXPRESS_BASE + 13; // 3713
    public static final short REQUEST_REPORT_EXPR_BUNDLE_CAT_MDSE_EXT = MODULE_EXPRESS_BASE + 14; // 3714

    /**
     * Offsets 31-45 run without gaps. The report codes at 46 and 47 continue this run even though
     * they are declared far below, so the next free offset on this base is 48.
     */
    public static final short REQUEST_CREATE_EXPR_CHILD = MODULE_EXPRESS_BASE + 31; // 3731
    public static final short REQUEST_CREATE_WORK_CHILD = MODULE_EXPRESS_BASE + 32; // 3732
    public static final short REQUEST_REMOVE_EXPR_CHILD = MODULE_EXPRESS_BASE + 33; // 3733
    public static final short REQUEST_TEST___EXPR_CHILD = MODULE_EXPRESS_BASE + 34; // 3734
    public static final short REQUEST_SUSPEND_EXPR_CHILD = MODULE_EXPRESS_BASE + 35; // 3735
    public static final short REQUEST_RESTART_EXPR_CHILD = MODULE_EXPRESS_BASE + 36; // 3736
    public static final short REQUEST_PREPARE_EXPR_CHILD = MODULE_EXPRESS_BASE + 37; // 3737
    public static final short REQUEST_DELIVER_EXPR_CHILD = MODULE_EXPRESS_BASE + 38; // 3738
    public static final short REQUEST_RECEIPT_EXPR_CHILD = MODULE_EXPRESS_BASE + 39; // 3739
    public static final short REQUEST_REPAIR_EXPR_CHILD = MODULE_EXPRESS_BASE + 40; // 3740
    public static final short REQUEST_LIST___EXPR_CHILD = MODULE_EXPRESS_BASE + 41; // 3741
    public static final short REQUEST_LIST___EXPR_CHILD_EXT = MODULE_EXPRESS_BASE + 42; // 3742
    public static final short REQUEST_LIST___EXPR_CHILD_MIX = MODULE_EXPRESS_BASE + 43; // 3743
    public static final short REQUEST_LIST___EXPR_CHILD_DEMAND = MODULE_EXPRESS_BASE + 44; // 3744
    public static final short REQUEST_LIST___EXPR_CHILD_DEMAND_EXT = MODULE_EXPRESS_BASE + 45; // 3745

    /**
     * MODULE_EXPRESS_BASE_1 also adds directly to the start point, 50 above the first express
     * base. The first base can use offsets only up to 49. Offset 51 would give 3751, which is
     * already REQUEST_BALN___EXPR_CHILD_CAT.
     */
    public static final short MODULE_EXPRESS_BASE_1 = MODULE_START_POINT + 750; // 3750
    public static final short REQUEST_BALN___EXPR_CHILD_CAT = MODULE_EXPRESS_BASE_1 + 1; // 3751
    public static final short REQUEST_REPL___EXPR_CHILD_CAT = MODULE_EXPRESS_BASE_1 + 2; // 3752
    public static final short REQUEST_LIST___EXPR_CHILD_CAT = MODULE_EXPRESS_BASE_1 + 3; // 3753
    public static final short REQUEST_LIST___EXPR_CHILD_CAT_EXT = MODULE_EXPRESS_BASE_1 + 4; // 3754
    public static final short REQUEST_SUBMIT_EXPR_CHILD_CAT = MODULE_EXPRESS_BASE_1 + 5; // 3755

    /**
     * These all-cat codes are declared after the second express base but add to the first one.
     * They fill offsets 21-26, which is 3721-3726, between the bundle range and the child range.
     */
    public static final short REQUEST_LIST___EXPR_ALL_CAT = MODULE_EXPRESS_BASE + 21; // 3721
    public static final short REQUEST_LIST___EXPR_ALL_CAT_EXT = MODULE_EXPRESS_BASE + 22; // 3722
    public static final short REQUEST_LIST___EXPR_ALL_CAT_MIX = MODULE_EXPRESS_BASE + 23; // 3723
    public static final short REQUEST_REPORT_EXPR_ALL_CAT_MDSE = MODULE_EXPRESS_BASE + 24; // 3724
    public static final short REQUEST_REPORT_EXPR_ALL_CAT_MDSE_EXT = MODULE_EXPRESS_BASE + 25; // 3725
    public static final short REQUEST_REPORT_EXPR_ALL_CAT_MDSE_MIX = MODULE_EXPRESS_BASE + 26; // 3726

    /**
     * SCODE codes take offsets 11-18 of the second express base. Declaration order differs from
     * value order: SUBMIT is 14 but is declared after 16 and 17. Read the offsets, not the line
     * order, when looking for a free slot.
     */
    public static final short REQUEST_CREATE_EXPR_CHILD_SCODE = MODULE_EXPRESS_BASE_1 + 11; // 3761
    public static final short REQUEST_REMOVE_EXPR_CHILD_SCODE = MODULE_EXPRESS_BASE_1 + 12; // 3762
    public static final short REQUEST_CLEAN__EXPR_CHILD_SCODE = MODULE_EXPRESS_BASE_1 + 13; // 3763
    public static final short REQUEST_CANCEL_EXPR_CHILD_SCODE = MODULE_EXPRESS_BASE_1 + 15; // 3765
    public static final short REQUEST_LIST___EXPR_CHILD_SCODE = MODULE_EXPRESS_BASE_1 + 16; // 3766
    public static final short REQUEST_LIST___EXPR_CHILD_SCODE_EXT = MODULE_EXPRESS_BASE_1 + 17; // 3767
    public static final short REQUEST_SUBMIT_EXPR_CHILD_SCODE = MODULE_EXPRESS_BASE_1 + 14; // 3764
    public static final short REQUEST_LIST___EXPR_CHILD_SCODE_MIX = MODULE_EXPRESS_BASE_1 + 18; // 3768

    /**
     * The hypertext codes are declared among the express codes but add to MODULE_FILE_BASE. Their
     * values, 3171-3172 and 3181-3184, fall inside the file block and move with it.
     */
    public static final short REQUEST_CREATE_HYPER_TEXT = MODULE_FILE_BASE + 21; // 3171
    public static final short REQUEST_REMOVE_HYPER_TEXT = MODULE_FILE_BASE + 22; // 3172

    public static final short REQUEST_CREATE_HYPER_TEXT_CAT = MODULE_FILE_BASE + 31; // 3181
    public static final short REQUEST_REMOVE_HYPER_TEXT_CAT = MODULE_FILE_BASE + 32; // 3182
    public static final short REQUEST_COUNT__HYPER_TEXT_CAT = MODULE_FILE_BASE + 33; // 3183
    public static final short REQUEST_LIST___HYPER_TEXT_CAT = MODULE_FILE_BASE + 34; // 3184

    /**
     * The DELAY_RPT code is declared before REQUEST_REPORT_EXPR_CHILD but has the higher offset:
     * 47 against 46.
     */
    public static final short REQUEST_DELAY_RPT_EXPR_CHILD = MODULE_EXPRESS_BASE + 47; // 3747
    public static final short REQUEST_REPORT_EXPR_CHILD = MODULE_EXPRESS_BASE + 46; // 3746

    /**
     * The VRTL child codes fill offsets 31-38 of the second express base without gaps.
     */
    public static final short REQUEST_CREATE_VRTL_CHILD = MODULE_EXPRESS_BASE_1 + 31; // 3781
    public static final short REQUEST_REMOVE_VRTL_CHILD = MODULE_EXPRESS_BASE_1 + 32; // 3782
    public static final short REQUEST_PREPARE_VRTL_CHILD = MODULE_EXPRESS_BASE_1 + 33; // 3783
    public static final short REQUEST_DELIVER_VRTL_CHILD = MODULE_EXPRESS_BASE_1 + 34; // 3784
    public static final short REQUEST_READDR_VRTL_CHILD = MODULE_EXPRESS_BASE_1 + 35; // 3785
    public static final short REQUEST_LIST___VRTL_CHILD = MODULE_EXPRESS_BASE_1 + 36; // 3786
    public static final short REQUEST_LIST___VRTL_CHILD_EXT = MODULE_EXPRESS_BASE_1 + 37; // 3787
    public static final short REQUEST_LIST___VRTL_CHILD_ADDR = MODULE_EXPRESS_BASE_1 + 38; // 3788

    /**
     * In this group, offset 41 is declared last and 42-44 come first. Offsets 45-49 are still
     * free, because 51 would reach the first report code, 3801.
     */
    public static final short REQUSET_SUBMIT_VRTL_CHILD_CAT = MODULE_EXPRESS_BASE_1 + 42; // 3792
    public static final short REQUEST_LIST___VRTL_CHILD_CAT = MODULE_EXPRESS_BASE_1 + 43; // 3793
    public static final short REQUEST_LIST___VRTL_CHILD_CAT_EXT = MODULE_EXPRESS_BASE_1 + 44; // 3794
    public static final short REQUEST_BALN___VRTL_CHILD_CAT = MODULE_EXPRESS_BASE_1 + 41; // 3791

    /**
     * The VRTL bundle and relation listings fill 21-26 of the second express base, which sits
     * between the SCODE range at 11-18 and the VRTL child range at 31-38.
     */
    public static final short REQUEST_LIST___VRTL_BUNDLE = MODULE_EXPRESS_BASE_1 + 21; // 3771

    public static final short REQUEST_LIST___VRTL_BUNDLE_EXT = MODULE_EXPRESS_BASE_1 + 22; // 3772
    public static final short REQUEST_LIST___VRTL_BUNDLE_CAT = MODULE_EXPRESS_BASE_1 + 23; // 3773
    public static final short REQUEST_LIST___VRTL_BUNDLE_CAT_EXT = MODULE_EXPRESS_BASE_1 + 24; // 3774
    public static final short REQUEST_LIST___VRTL_RELATION = MODULE_EXPRESS_BASE_1 + 25; // 3775
    public static final short REQUEST_LIST___VRTL_RELATION_EXT = MODULE_EXPRESS_BASE_1 + 26; // 3776

    /**
     * Report-base offsets 1-16 run without gaps. Forum codes begin at 3851, so offsets 17-50 are
     * free.
     */
    public static final short MODULE_REPORT_BASE = MODULE_START_POINT + 800; // 3800
    public static final short REQUEST_LIST_DEPUTIZE_MDSE_INVENTORY = MODULE_REPORT_BASE + 1; // 3801
    public static final short REQUEST_LOAD_DEPUTIZE_MONTH_REPORT = MODULE_REPORT_BASE + 2; // 3802
    public static final short REQUEST_LIST_DEPUTIZE_INVENTORY_REPORT = MODULE_REPORT_BASE + 3; // 3803
    public static final short REQUEST_LIST_DEPUTIZE_MDSE_INVENTORY_REPORT = MODULE_REPORT_BASE + 4; // 3804
    public static final short REQUEST_LIST_DEPUTIZE_MARQUE_INVENTORY_REPORT = MODULE_REPORT_BASE + 5; // 3805
    public static final short REQUEST_LOAD_DEPUTIZE_YEAR_REPORT = MODULE_REPORT_BASE + 6; // 3806

    public static final short REQUEST_LOAD_DAY_WORKLOAD_REPORT = MODULE_REPORT_BASE + 7; // 3807
    public static final short REQUEST_LIST_INVENTORY_FLOW_REPORT = MODULE_REPORT_BASE + 8; // 3808

    /**
     * The two XQUANTITY load codes are not adjacent. The base version is 9 and the _EX version is
     * 13, with the three management reports at 10-12 between them.
     */
    public static final short REQUEST_LOAD_LIMIT_XQUANTITY = MODULE_REPORT_BASE + 9; // 3809


    public static final short REQUEST_LIST_MGMT_MDSE_REPORT = MODULE_REPORT_BASE + 10; // 3810
    public static final short REQUEST_LIST_MGMT_MARQUE_REPORT = MODULE_REPORT_BASE + 11; // 3811
    public static final short REQUEST_LIST_MGMT_DEPUTY_REPORT = MODULE_REPORT_BASE + 12; // 3812

    public static final short REQUEST_LOAD_LIMIT_XQUANTITY_EX = MODULE_REPORT_BASE + 13; // 3813


    /**
     * The last three report codes continue the unbroken run at 14-16.
     */
    public static final short REQUEST_LIST_DEPUTIZE_DOC_HINT_REPORT = MODULE_REPORT_BASE + 14; // 3814
    public static final short REQUEST_LIST_RETAIL_MDSE_REPORT = MODULE_REPORT_BASE + 15; // 3815
    public static final short REQUEST_LIST_RETAIL_VENDEE_REPORT = MODULE_REPORT_BASE + 16; // 3816


    /**
     * MODULE_MDSE_FORUM_BASE chains from MODULE_REPORT_BASE rather than from the start point, and
     * the deputy-forum and employee bases chain from it in turn. Changing MODULE_REPORT_BASE moves
     * all three blocks. Raising it by 28 or more would lift the top employee code from 3973 to at
     * least 4001, colliding with REQUEST_CREATE_NTFY.
     */
    public static final short MODULE_MDSE_FORUM_BASE = MODULE_REPORT_BASE + 50; // 3850
    public static final short REQUEST_CREATE_FORUM_TOPIC = MODULE_MDSE_FORUM_BASE + 1; // 3851
    public static final short REQUEST_REMOVE_FORUM_TOPIC = MODULE_MDSE_FORUM_BASE + 2; // 3852
    public static final short REQUEST_COUNT__FORUM_TOPIC = MODULE_MDSE_FORUM_BASE + 3; // 3853
    public static final short REQUEST_LIST___FORUM_TOPIC = MODULE_MDSE_FORUM_BASE + 4; // 3854
    public static final short REQUEST_LIST___FORUM_TOPIC_EXT = MODULE_MDSE_FORUM_BASE + 5; // 3855


    /**
     * In value order the forum-base codes are: topic 1-5, deputize room 14-15, praise 21-25,
     * comment 31-35, and the report pair 41-42. The declarations interleave these groups.
     */
    public static final short REQUEST_CREATE_FORUM_COMMENT = MODULE_MDSE_FORUM_BASE + 31; // 3881
    public static final short REQUEST_REMOVE_FORUM_COMMENT = MODULE_MDSE_FORUM_BASE + 32; // 3882
    public static final short REQUEST_COUNT__FORUM_COMMENT = MODULE_MDSE_FORUM_BASE + 33; // 3883

    /**
     * The two DEPUTIZE_ROOM codes take 14-15, so offsets 6-13 and 16-20 of the forum base are
     * free.
     */
    public static final short REQUEST_CREATE_DEPUTIZE_ROOM = MODULE_MDSE_FORUM_BASE + 14; // 3864
    public static final short REQUEST_LIST___DEPUTIZE_ROOM = MODULE_MDSE_FORUM_BASE + 15; // 3865

    public static final short REQUEST_LIST___FORUM_COMMENT = MODULE_MDSE_FORUM_BASE + 34; // 3884
    public static final short REQUEST_LIST___FORUM_COMMENT_EXT = MODULE_MDSE_FORUM_BASE + 35; // 3885


    /**
     * Praise codes use 21-25 with the same create, remove, count, list, list-_EXT order as the
     * topic codes at 1-5.
     */
    public static final short REQUEST_CREATE_FORUM_PRAISE = MODULE_MDSE_FORUM_BASE + 21; // 3871
    public static final short REQUEST_REMOVE_FORUM_PRAISE = MODULE_MDSE_FORUM_BASE + 22; // 3872
    public static final short REQUEST_COUNT__FORUM_PRAISE = MODULE_MDSE_FORUM_BASE + 23; // 3873
    public static final short REQUEST_LIST___FORUM_PRAISE = MODULE_MDSE_FORUM_BASE + 24; // 3874
    public static final short REQUEST_LIST___FORUM_PRAISE_EXT = MODULE_MDSE_FORUM_BASE + 25; // 3875

    public static final short REQUEST_LIST___FORUM_REPORT = MODULE_MDSE_FORUM_BASE + 42; // 3892
    /**
     * The clean code is 41 and the list code 42, the reverse of declaration order. Offsets 43-49
     * are free below MODULE_DEPUTY_FORUM_BASE.
     */
    public static final short REQUEST_CLEAN__FORUM_REPORT = MODULE_MDSE_FORUM_BASE + 41; // 3891


    /**
     * No request code adds to MODULE_DEPUTY_FORUM_BASE. Values 3901-3950 are unused, and employee
     * codes start at 3951.
     */
    public static final short MODULE_DEPUTY_FORUM_BASE = MODULE_MDSE_FORUM_BASE + 50; // 3900

    public static final short MODULE_EMPLOYEE_BASE = MODULE_MDSE_FORUM_BASE + 100; // 3950
    public static final short REQUEST_CREATE_EMPLOYEE = MODULE_EMPLOYEE_BASE + 1; // 3951
    public static final short REQUEST_REMOVE_EMPLOYEE = MODULE_EMPLOYEE_BASE + 2; // 3952
    public static final short REQUEST_MODIFY_EMPLOYEE = MODULE_EMPLOYEE_BASE + 3; // 3953
    public static final short REQUEST_PASSWD_EMPLOYEE = MODULE_EMPLOYEE_BASE + 4; // 3954
    public static final short REQUEST_LIST___EMPLOYEE = MODULE_EMPLOYEE_BASE + 5; // 3955
    public static final short REQUEST_LIST___EMPLOYEE_EXT = MODULE_EMPLOYEE_BASE + 6; // 3956
    /**
     * The employee login code takes offset 7 of the employee base. It is a separate value from the
     * basic and wechat login codes in the address block, which are 3108 and 3109.
     */
    public static final short REQUEST_LOGIN_EMPLOYEE = MODULE_EMPLOYEE_BASE + 7; // 3957


    /**
     * The AUTH_OBJECT codes take 21-23. REQUEST_LIST___EMPLOYEE_AUTH, declared after them, takes
     * 11, which leaves offsets 8-10 and 12-20 free.
     */
    public static final short REQUEST_CREATE_EMPLOYEE_AUTH_OBJECT = MODULE_EMPLOYEE_BASE + 21; // 3971
    public static final short REQUEST_REMOVE_EMPLOYEE_AUTH_OBJECT = MODULE_EMPLOYEE_BASE + 22; // 3972
    public static final short REQUEST_LIST___EMPLOYEE_AUTH_OBJECT = MODULE_EMPLOYEE_BASE + 23; // 3973


    public static final short REQUEST_LIST___EMPLOYEE_AUTH = MODULE_EMPLOYEE_BASE + 11; // 3961


    /**
     * MODULE_NOTIFICATION_BASE adds directly to the start point, unlike the forum and employee
     * bases before it. It stays fixed when MODULE_REPORT_BASE changes.
     */
    public static final short MODULE_NOTIFICATION_BASE = MODULE_START_POINT + 1000; // 4000
    public static final short REQUEST_CREATE_NTFY = MODULE_NOTIFICATION_BASE + 1; // 4001
    public static final short REQUEST_REMOVE_NTFY = MODULE_NOTIFICATION_BASE + 2; // 4002
    public static final short REQUEST_CLOSE__NTFY = MODULE_NOTIFICATION_BASE + 3; // 4003
    public static final short REQUEST_COUNT__NTFY = MODULE_NOTIFICATION_BASE + 4; // 4004
    public static final short REQUEST_LIST___NTFY = MODULE_NOTIFICATION_BASE + 5; // 4005

    /**
     * Decode takes the lower offset in each QR pair: 1 before 2 for the plain forms and 3 before 4
     * for the SHORT forms. The declarations list encode first.
     */
    public static final short MODULE_QRCODE_BASE = MODULE_NOTIFICATION_BASE + 50; // 4050
    public static final short REQUEST_ENCODE_QRCODE = MODULE_QRCODE_BASE + 2; // 4052
    public static final short REQUEST_DECODE_QRCODE = MODULE_QRCODE_BASE + 1; // 4051
    public static final short REQUEST_ENCODE_QRCODE_SHORT = MODULE_QRCODE_BASE + 4; // 4054
    public static final short REQUEST_DECODE_QRCODE_SHORT = MODULE_QRCODE_BASE + 3; // 4053


    /**
     * MODULE_REDIRECT_DOC_BASE chains from the QR base, which chains from the notification base.
     * All three blocks move together when the notification offset changes.
     */
    public static final short MODULE_REDIRECT_DOC_BASE = MODULE_QRCODE_BASE + 50; // 4100
    public static final short REQUEST_LIST_REDIRECT_DOC = MODULE_REDIRECT_DOC_BASE + 1; // 4101
    public static final short REQUEST_LIST_REDIRECT_DOC_EXT = MODULE_REDIRECT_DOC_BASE + 2; // 4102

    /**
     * No request code adds to MODULE_WXPAY_BASE. MODULE_LOTTERY_BASE, 50 higher, starts the next
     * range in use at 4301.
     */
    public static final short MODULE_WXPAY_BASE = MODULE_START_POINT + 1250; // 4250
    public static final short MODULE_LOTTERY_BASE = MODULE_START_POINT + 1300; // 4300
    public static final short REQUEST_CREATE_LOTTERY = MODULE_LOTTERY_BASE + 1; // 4301
    public static final short REQUEST_REMOVE_LOTTERY = MODULE_LOTTERY_BASE + 2; // 4302
    public static final short REQUEST_MODIFY_LOTTERY = MODULE_LOTTERY_BASE + 3; // 4303
    public static final short REQUEST_LIST___LOTTERY = MODULE_LOTTERY_BASE + 4; // 4304
    public static final short REQUEST_LIST___LOTTERY_EXT = MODULE_LOTTERY_BASE + 5; // 4305

    /**
     * Lottery level codes take 11-16. The RANDOM code at 16 follows the list/_EXT pair at 14-15.
     */
    public static final short REQUEST_CREATE_LOTTERY_LEVEL = MODULE_LOTTERY_BASE + 11; // 4311
    public static final short REQUEST_REMOVE_LOTTERY_LEVEL = MODULE_LOTTERY_BASE + 12; // 4312
    public static final short REQUEST_WEIGHT_LOTTERY_LEVEL = MODULE_LOTTERY_BASE + 13; // 4313
    public static final short REQUEST_LIST___LOTTERY_LEVEL = MODULE_LOTTERY_BASE + 14; // 4314
    public static final short REQUEST_LIST___LOTTERY_LEVEL_EXT = MODULE_LOTTERY_BASE + 15; // 4315
    public static final short REQUEST_RANDOM_LOTTERY_LEVEL = MODULE_LOTTERY_BASE + 16; // 4316


    /**
     * Ticket codes 21-27 run without gaps, and the SIMULATE pair continues at 28-29. The bonus
     * codes at 31-33 are declared out of order, with 32 before 31.
     */
    public static final short REQUEST_CREATE_LOTTERY_TICKET = MODULE_LOTTERY_BASE + 21; // 4321
    public static final short REQUEST_REMOVE_LOTTERY_TICKET = MODULE_LOTTERY_BASE + 22; // 4322
    public static final short REQUEST_DRAW___LOTTERY_TICKET = MODULE_LOTTERY_BASE + 23; // 4323
    public static final short REQUEST_READDR_LOTTERY_TICKET = MODULE_LOTTERY_BASE + 24; // 4324
    public static final short REQUEST_DELIVER_LOTTERY_TICKET = MODULE_LOTTERY_BASE + 25; // 4325

    public static final short REQUEST_LIST___LOTTERY_TICKET = MODULE_LOTTERY_BASE + 26; // 4326
    public static final short REQUEST_LIST___LOTTERY_TICKET_EXT = MODULE_LOTTERY_BASE + 27; // 4327

    public static final short REQUEST_SIMULATE_LOTTERY = MODULE_LOTTERY_BASE + 28; // 4328
    public static final short REQUEST_LIST___LOTTERY_SIMULATE_LEVEL = MODULE_LOTTERY_BASE + 29; // 4329

    public static final short REQUEST_REMOVE_LOTTERY_BONUS = MODULE_LOTTERY_BASE + 32; // 4332
    public static final short REQUEST_REPL___LOTTERY_BONUS = MODULE_LOTTERY_BASE + 31; // 4331
    public static final short REQUEST_LIST___LOTTERY_BONUS = MODULE_LOTTERY_BASE + 33; // 4333


    /**
     * MODULE_SCODE_BASE chains from the lottery base, and the initialize and store bases chain
     * from it. Raising MODULE_LOTTERY_BASE by 14 would lift REQUEST_LIST___STORE_MMBR_MIX from
     * 4497 to 4511, the same value as REQUEST_CREATE_DEPUTY_WARE on the directly computed
     * MODULE_STORE_BASE_1.
     */
    public static final short MODULE_SCODE_BASE = MODULE_LOTTERY_BASE + 50; // 4350
    /**
     * The secure-code offsets are declared in the order 1, 5, 3, 4, 2, 8, 6, 7, 11, 12. Offsets
     * 9-10 and 13-49 are free.
     */
    public static final short REQUEST_CREATE_SECURE_CODE = MODULE_SCODE_BASE + 1; // 4351
    public static final short REQUEST_RESTORE_SECURE_CODE = MODULE_SCODE_BASE + 5; // 4355
    public static final short REQUEST_CLEAN__SECURE_CODE = MODULE_SCODE_BASE + 3; // 4353

    public static final short REQUEST_DISCARD_SECURE_CODE = MODULE_SCODE_BASE + 4; // 4354
    public static final short REQUEST_BIND___SECURE_CODE = MODULE_SCODE_BASE + 2; // 4352
    public static final short REQUEST_TRANS__SECURE_CODE = MODULE_SCODE_BASE + 8; // 4358

    public static final short REQUEST_LIST___SECURE_CODE = MODULE_SCODE_BASE + 6; // 4356
    public static final short REQUEST_LIST___SECURE_CODE_EXT = MODULE_SCODE_BASE + 7; // 4357

    public static final short REQUEST_LIST_SECURE_CODE_LOG = MODULE_SCODE_BASE + 11; // 4361
    public static final short REQUEST_LIST_SECURE_CODE_LOG_EXT = MODULE_SCODE_BASE + 12; // 4362

    public static final short MODULE_INITIALIZE_BASE = MODULE_SCODE_BASE + 50; // 4400

    /**
     * Initialize-base offsets 1-34 run without gaps. They are grouped by tens: the INV_DOC and
     * INV_CAT codes at 1-9, the DPT ones at 11-19, the DEPUTIZE_DOC codes at 21-27, then the
     * reopen and report codes at 28-34.
     */
    public static final short REQUEST_CREATE_INV_DOC = MODULE_INITIALIZE_BASE + 1; // 4401
    public static final short REQUEST_REMOVE_INV_DOC = MODULE_INITIALIZE_BASE + 2; // 4402
    public static final short REQUEST_SUBMIT_INV_DOC = MODULE_INITIALIZE_BASE + 3; // 4403
    public static final short REQUEST_REJECT_INV_DOC = MODULE_INITIALIZE_BASE + 4; // 4404
    public static final short REQUEST_CLOSE__INV_DOC = MODULE_INITIALIZE_BASE + 5; // 4405
    public static final short REQUEST_LIST___INV_DOC = MODULE_INITIALIZE_BASE + 6; // 4406

    public static final short REQUEST_MODIFY_INV_CAT = MODULE_INITIALIZE_BASE + 7; // 4407
    public static final short REQUEST_LIST___INV_CAT = MODULE_INITIALIZE_BASE + 8; // 4408
    public static final short REQUEST_LIST___INV_CAT_EXT = MODULE_INITIALIZE_BASE + 9; // 4409


    public static final short REQUEST_CREATE_DPT_DOC = MODULE_INITIALIZE_BASE + 11; // 4411
    public static final short REQUEST_REMOVE_DPT_DOC = MODULE_INITIALIZE_BASE + 12; // 4412
    public static final short REQUEST_SUBMIT_DPT_DOC = MODULE_INITIALIZE_BASE + 13; // 4413
    public static final short REQUEST_REJECT_DPT_DOC = MODULE_INITIALIZE_BASE + 14; // 4414
    public static final short REQUEST_CLOSE__DPT_DOC = MODULE_INITIALIZE_BASE + 15; // 4415
    public static final short REQUEST_LIST___DPT_DOC = MODULE_INITIALIZE_BASE + 16; // 4416

    public static final short REQUEST_MODIFY_DPT_CAT = MODULE_INITIALIZE_BASE + 17; // 4417
    public static final short REQUEST_LIST___DPT_CAT = MODULE_INITIALIZE_BASE + 18; // 4418
    public static final short REQUEST_LIST___DPT_CAT_EXT = MODULE_INITIALIZE_BASE + 19; // 4419


    public static final short REQUEST_CREATE_DEPUTIZE_DOC = MODULE_INITIALIZE_BASE + 21; // 4421
    public static final short REQUEST_REMOVE_DEPUTIZE_DOC = MODULE_INITIALIZE_BASE + 22; // 4422
    public static final short REQUEST_MODIFY_DEPUTIZE_DOC = MODULE_INITIALIZE_BASE + 23; // 4423
    public static final short REQUEST_SUBMIT_DEPUTIZE_DOC = MODULE_INITIALIZE_BASE + 24; // 4424
    public static final short REQUEST_REJECT_DEPUTIZE_DOC = MODULE_INITIALIZE_BASE + 25; // 4425
    public static final short REQUEST_CLOSE__DEPUTIZE_DOC = MODULE_INITIALIZE_BASE + 26; // 4426
    public static final short REQUEST_LIST___DEPUTIZE_DOC = MODULE_INITIALIZE_BASE + 27; // 4427

    /**
     * The three reopen codes follow the same family order as the create codes at 1, 11 and 21: INV
     * at 28, DPT at 29 and DEPUTIZE at 30.
     */
    public static final short REQUEST_REOPEN_INV_DOC = MODULE_INITIALIZE_BASE + 28; // 4428
    public static final short REQUEST_REOPEN_DPT_DOC = MODULE_INITIALIZE_BASE + 29; // 4429
    public static final short REQUEST_REOPEN_DEPUTIZE_DOC = MODULE_INITIALIZE_BASE + 30; // 4430

    public static final short REQUEST_REPORT_INV_CAT_MDSE = MODULE_INITIALIZE_BASE + 31; // 4431
    public static final short REQUEST_REPORT_INV_CAT_MDSE_EXT = MODULE_INITIALIZE_BASE + 32; // 4432

    /**
     * The init and refresh codes take offsets 33 and 34. Offsets 35-49 remain before
     * MODULE_STORE_BASE.
     */
    public static final short REQUEST_INIT___INV = MODULE_INITIALIZE_BASE + 33; // 4433

    public static final short REQUEST_REFRESH_TRADE_REPORT = MODULE_INITIALIZE_BASE + 34; // 4434

    /**
     * MODULE_STORE_BASE is the initialize base plus 50, while MODULE_STORE_BASE_1 adds directly to
     * the start point. Store codes on the first base stop at offset 47, just below the second
     * base's first code at 4511.
     */
    public static final short MODULE_STORE_BASE = MODULE_INITIALIZE_BASE + 50; // 4450

    public static final short MODULE_STORE_BASE_1 = MODULE_START_POINT + 1500; // 4500


    /**
     * MODULE_ACTIVITY_BASE is declared before the two bonus bases even though it is higher than
     * both. Its codes appear near the end of the class.
     */
    public static final short MODULE_ACTIVITY_BASE = MODULE_START_POINT + 1700; // 4700

    public static final short MODULE_BONUS_BASE = MODULE_START_POINT + 1550; // 4550

    /**
     * MODULE_BONUS_BASE_1 adds directly to the start point, while MODULE_BONUS_BASE carries the
     * event, fashion and coupon bases on its own chain.
     */
    public static final short MODULE_BONUS_BASE_1 = MODULE_START_POINT + 1600; // 4600

    /**
     * The VENDEE and VENDER bonus listings and the month-retail listings fill offsets 1-9 of
     * MODULE_BONUS_BASE_1 without gaps.
     */
    public static final short REQUEST_LIST___VENDEE_BONUS = MODULE_BONUS_BASE_1 + 1; // 4601
    public static final short REQUEST_LIST___VENDEE_BONUS_EXT = MODULE_BONUS_BASE_1 + 2; // 4602
    public static final short REQUEST_LIST___VENDER_BONUS = MODULE_BONUS_BASE_1 + 3; // 4603
    public static final short REQUEST_LIST___VENDER_BONUS_EXT = MODULE_BONUS_BASE_1 + 4; // 4604

    public static final short REQUEST_LIST___MONTH_RETAIL = MODULE_BONUS_BASE_1 + 5; // 4605
    public static final short REQUEST_LIST___MONTH_RETAIL_EXT = MODULE_BONUS_BASE_1 + 6; // 4606
    public static final short REQUEST_LIST___MONTH_RETAIL_MIX = MODULE_BONUS_BASE_1 + 7; // 4607
    public static final short REQUEST_LIST___MONTH_RETAIL_MDSE = MODULE_BONUS_BASE_1 + 8; // 4608
    public static final short REQUEST_LIST___MONTH_RETAIL_MDSE_EXT = MODULE_BONUS_BASE_1 + 9; // 4609

    /**
     * These two codes add 49 and 50 to MODULE_BONUS_BASE, so the _EXT code equals
     * MODULE_BONUS_BASE_1 itself (4550 + 50 = 3000 + 1600 = 4600). No request code adds 0 to
     * MODULE_BONUS_BASE_1, so the value stays unique among request codes. Moving either bonus base
     * changes that.
     */
    public static final short REQUEST_LIST___VENDEE_BONUS_PURE = MODULE_BONUS_BASE + 49; // 4599
    public static final short REQUEST_LIST___VENDEE_BONUS_PURE_EXT = MODULE_BONUS_BASE + 50; // 4600


    /**
     * The RED_ENVP codes take 11-14 of the second bonus base, and the RED_MMBR codes take 21-23.
     * Offsets 15-20 and 24-30 are free.
     */
    public static final short REQUEST_CREATE_BNUS_RED_ENVP = MODULE_BONUS_BASE_1 + 11; // 4611

    public static final short REQUEST_HARV___BNUS_RED_ENVP = MODULE_BONUS_BASE_1 + 12; // 4612
    public static final short REQUEST_LIST___BNUS_RED_ENVP = MODULE_BONUS_BASE_1 + 13; // 4613
    public static final short REQUEST_REPORT_BNUS_RED_ENVP = MODULE_BONUS_BASE_1 + 14; // 4614

    public static final short REQUEST_LIST___BNUS_RED_MMBR = MODULE_BONUS_BASE_1 + 21; // 4621
    public static final short REQUEST_LIST___BNUS_RED_MMBR_EXT = MODULE_BONUS_BASE_1 + 22; // 4622
    public static final short REQUEST_REPORT_BNUS_RED_MMBR = MODULE_BONUS_BASE_1 + 23; // 4623


    /**
     * The RCHG codes use 31-35 and the RDMP codes 41-43 of the first bonus base. The LVL codes at
     * 1-4 and the SPLS and BANK codes at 11-16 on the same base are declared afterwards.
     */
    public static final short REQUEST_CREATE_BONUS_RCHG = MODULE_BONUS_BASE + 31; // 4581

    public static final short REQUEST_REMOVE_BONUS_RCHG = MODULE_BONUS_BASE + 32; // 4582
    public static final short REQUEST_PREPAY_BONUS_RCHG = MODULE_BONUS_BASE + 33; // 4583
    public static final short REQUEST_DEFRAY_BONUS_RCHG = MODULE_BONUS_BASE + 34; // 4584

    public static final short REQUEST_LIST___BONUS_RCHG = MODULE_BONUS_BASE + 35; // 4585


    public static final short REQUEST_CREATE_BONUS_RDMP = MODULE_BONUS_BASE + 41; // 4591
    public static final short REQUEST_REMOVE_BONUS_RDMP = MODULE_BONUS_BASE + 42; // 4592

    public static final short REQUEST_LIST___BONUS_RDMP = MODULE_BONUS_BASE + 43; // 4593


    /**
     * REQUEST_REMOVE_BONUS_LVL is 2 and REQUEST_REPL___BONUS_LVL is 1, the reverse of their
     * declaration order.
     */
    public static final short REQUEST_REMOVE_BONUS_LVL = MODULE_BONUS_BASE + 2; // 4552
    public static final short REQUEST_REPL___BONUS_LVL = MODULE_BONUS_BASE + 1; // 4551
    public static final short REQUEST_LIST___BONUS_LVL = MODULE_BONUS_BASE + 3; // 4553
    public static final short REQUEST_LIST___BONUS_LVL_EXT = MODULE_BONUS_BASE + 4; // 4554

    /**
     * SPLS takes 11 with its log at 12, and BANK takes 13-16. The log and ALL variants are
     * declared at the end of the bonus section, not beside their groups.
     */
    public static final short REQUEST_LIST___BONUS_SPLS = MODULE_BONUS_BASE + 11; // 4561

    public static final short REQUEST_TRANS__BONUS_BANK = MODULE_BONUS_BASE + 13; // 4563
    public static final short REQUEST_LIST___BONUS_BANK = MODULE_BONUS_BASE + 14; // 4564

    /**
     * The VRTL bonus listings fill 31-34 of MODULE_BONUS_BASE_1. They sit between the RED_MMBR
     * codes at 21-23 and the month CAT and report codes at 41-48.
     */
    public static final short REQUEST_LIST___VENDEE_VRTL_BONUS_PURE = MODULE_BONUS_BASE_1 + 31; // 4631
    public static final short REQUEST_LIST___VENDEE_VRTL_BONUS_PURE_EXT = MODULE_BONUS_BASE_1 + 32; // 4632

    public static final short REQUEST_LIST___VENDEE_VRTL_BONUS = MODULE_BONUS_BASE_1 + 33; // 4633
    public static final short REQUEST_LIST___VENDEE_VRTL_BONUS_EXT = MODULE_BONUS_BASE_1 + 34; // 4634

    public static final short REQUEST_LIST___BONUS_SPLS_LOG = MODULE_BONUS_BASE + 12; // 4562
    public static final short REQUEST_LIST___BONUS_BANK_LOG = MODULE_BONUS_BASE + 16; // 4566
    public static final short REQUEST_LIST___BONUS_BANK_ALL = MODULE_BONUS_BASE + 15; // 4565

    /**
     * MODULE_CHAT_BASE adds directly to the start point and sits 50 above MODULE_BONUS_BASE_1. The
     * last second-base bonus code is 4648, so chat codes start clear of it at 4651.
     */
    public static final short MODULE_CHAT_BASE = MODULE_START_POINT + 1650; // 4650
    public static final short REQUEST_CREATE_CHAT_ROOM = MODULE_CHAT_BASE + 1; // 4651
    public static final short REQUEST_REMOVE_CHAT_ROOM = MODULE_CHAT_BASE + 2; // 4652
    public static final short REQUEST_LIST___CHAT_ROOM = MODULE_CHAT_BASE + 3; // 4653
    public static final short REQUEST_LIST___CHAT_ROOM_EXT = MODULE_CHAT_BASE + 4; // 4654


    /**
     * Chat member codes fill 11-17 without gaps, ending with the _MIX listing at 17.
     */
    public static final short REQUEST_CREATE_CHAT_MMBR = MODULE_CHAT_BASE + 11; // 4661
    public static final short REQUEST_REMOVE_CHAT_MMBR = MODULE_CHAT_BASE + 12; // 4662
    public static final short REQUEST_CLEAN__CHAT_MMBR = MODULE_CHAT_BASE + 13; // 4663
    public static final short REQUEST_COUNT__CHAT_MMBR = MODULE_CHAT_BASE + 14; // 4664
    public static final short REQUEST_LIST___CHAT_MMBR = MODULE_CHAT_BASE + 15; // 4665
    public static final short REQUEST_LIST___CHAT_MMBR_EXT = MODULE_CHAT_BASE + 16; // 4666
    public static final short REQUEST_LIST___CHAT_MMBR_MIX = MODULE_CHAT_BASE + 17; // 4667


    /**
     * Topic codes skip offset 22, which REQUEST_CREATE_CHAT_RED_ENVP takes further down. Remove is
     * therefore 23, and count and the list pair follow at 24-26.
     */
    public static final short REQUEST_CREATE_CHAT_TOPIC = MODULE_CHAT_BASE + 21; // 4671
    public static final short REQUEST_REMOVE_CHAT_TOPIC = MODULE_CHAT_BASE + 23; // 4673

    public static final short REQUEST_COUNT__CHAT_TOPIC = MODULE_CHAT_BASE + 24; // 4674
    public static final short REQUEST_LIST___CHAT_TOPIC = MODULE_CHAT_BASE + 25; // 4675
    public static final short REQUEST_LIST___CHAT_TOPIC_EXT = MODULE_CHAT_BASE + 26; // 4676

    public static final short REQUEST_CREATE_CHAT_RED_ENVP = MODULE_CHAT_BASE + 22; // 4672

    /**
     * Comment codes take 41-45, and the praise codes declared after them take 31-35. Neither group
     * reaches offset 50, which is the activity base's value.
     */
    public static final short REQUEST_CREATE_CHAT_COMMENT = MODULE_CHAT_BASE + 41; // 4691
    public static final short REQUEST_REMOVE_CHAT_COMMENT = MODULE_CHAT_BASE + 42; // 4692

    public static final short REQUEST_COUNT__CHAT_COMMENT = MODULE_CHAT_BASE + 43; // 4693
    public static final short REQUEST_LIST___CHAT_COMMENT = MODULE_CHAT_BASE + 44; // 4694
    public static final short REQUEST_LIST___CHAT_COMMENT_EXT = MODULE_CHAT_BASE + 45; // 4695
    // 点赞
    public static final short REQUEST_CREATE_CHAT_PRAISE = MODULE_CHAT_BASE + 31; // 4681
    public static final short REQUEST_REMOVE_CHAT_PRAISE = MODULE_CHAT_BASE + 32; // 4682

    public static final short REQUEST_COUNT__CHAT_PRAISE = MODULE_CHAT_BASE + 33; // 4683
    public static final short REQUEST_LIST___CHAT_PRAISE = MODULE_CHAT_BASE + 34; // 4684
    public static final short REQUEST_LIST___CHAT_PRAISE_EXT = MODULE_CHAT_BASE + 35; // 4685

    /**
     * MODULE_COUPON_BASE chains from MODULE_BONUS_BASE, as do the event and fashion bases. Moving
     * the first bonus base shifts bonus, event, fashion and coupon codes, but not the second-base
     * bonus codes, which are computed from the start point.
     */
    public static final short MODULE_COUPON_BASE = MODULE_BONUS_BASE + 350; // 4900

    /**
     * The ticket-create code at offset 11 is declared before the rule codes at 1-5. Coupon ticket
     * codes span 11-15 and report codes 21-23.
     */
    public static final short REQUSET_CREATE_COUPON_TICKET = MODULE_COUPON_BASE + 11; // 4911
    public static final short REQUEST_CREATE_COUPON_RULE = MODULE_COUPON_BASE + 1; // 4901
    public static final short REQUEST_REMOVE_COUPON_RULE = MODULE_COUPON_BASE + 2; // 4902

    public static final short REQUEST_ENABLE_COUPON_RULE = MODULE_COUPON_BASE + 3; // 4903
    public static final short REQUEST_LIST___COUPON_RULE = MODULE_COUPON_BASE + 4; // 4904
    public static final short REQUEST_LIST___COUPON_RULE_EXT = MODULE_COUPON_BASE + 5; // 4905

    public static final short REQUEST_LIST___COUPON_TICKET = MODULE_COUPON_BASE + 13; // 4913
    public static final short REQUEST_LIST___COUPON_TICKET_EXT = MODULE_COUPON_BASE + 14; // 4914

    public static final short REQUEST_DEFRAY_COUPON_TICKET = MODULE_COUPON_BASE + 12; // 4912
    public static final short REQUEST_LIST___COUPON_REPORT = MODULE_COUPON_BASE + 21; // 4921
    public static final short REQUEST_LIST___COUPON_REPORT_EXT = MODULE_COUPON_BASE + 22; // 4922
    /**
     * The two _MIX listings take offsets 15 and 23. Each sits just after the _EXT code of its own
     * group, not beside the other _MIX code.
     */
    public static final short REQUEST_LIST___COUPON_TICKET_MIX = MODULE_COUPON_BASE + 15; // 4915
    public static final short REQUEST_LIST___COUPON_REPORT_MIX = MODULE_COUPON_BASE + 23; // 4923

    /**
     * These month CAT and report codes belong to MODULE_BONUS_BASE_1 even though they are declared
     * after the coupon codes. They end at 4648, below the first chat code, 4651.
     */
    public static final short REQUEST_LIST___BONUS_MONTH_CAT = MODULE_BONUS_BASE_1 + 41; // 4641
    public static final short REQUEST_LIST___BONUS_MONTH_CAT_EXT = MODULE_BONUS_BASE_1 + 42; // 4642

    public static final short REQUEST_REPORT_BONUS_MONTH = MODULE_BONUS_BASE_1 + 43; // 4643
    public static final short REQUEST_REPORT_BONUS_MONTH_EXT = MODULE_BONUS_BASE_1 + 44; // 4644

    public static final short REQUEST_LIST___BONUS_MONTH_CAT_VRTL = MODULE_BONUS_BASE_1 + 45; // 4645
    public static final short REQUEST_LIST___BONUS_MONTH_CAT_VRTL_EXT = MODULE_BONUS_BASE_1 + 46; // 4646

    public static final short REQUEST_REPORT_BONUS_MONTH_VRTL = MODULE_BONUS_BASE_1 + 47; // 4647
    public static final short REQUEST_REPORT_BONUS_MONTH_VRTL_EXT = MODULE_BONUS_BASE_1 + 48; // 4648


    /**
     * Activity-base codes fall into three runs: 1-6, 11-15 and 21-23. The DRAW code at 14 is
     * declared ahead of 11-13.
     */
    public static final short REQUEST_CREATE_TRD_ACTIVITY = MODULE_ACTIVITY_BASE + 1; // 4701
    public static final short REQUEST_REMOVE_TRD_ACTIVITY = MODULE_ACTIVITY_BASE + 2; // 4702
    public static final short REQUEST_MODIFY_TRD_ACTIVITY = MODULE_ACTIVITY_BASE + 3; // 4703
    public static final short REQUEST_LIST___TRD_ACTIVITY = MODULE_ACTIVITY_BASE + 4; // 4704
    public static final short REQUEST_LIST___TRD_ACTIVITY_EXT = MODULE_ACTIVITY_BASE + 5; // 4705
    public static final short REQUEST_LIST___TRD_ACTIVITY_LTY = MODULE_ACTIVITY_BASE + 6; // 4706

    public static final short REQUEST_DRAW___ACT_TICKET_LTY = MODULE_ACTIVITY_BASE + 14; // 4714
    public static final short REQUEST_COUNT__ACT_TICKET = MODULE_ACTIVITY_BASE + 11; // 4711
    public static final short REQUEST_LIST___ACT_TICKET = MODULE_ACTIVITY_BASE + 12; // 4712
    public static final short REQUEST_LIST___ACT_TICKET_EXT = MODULE_ACTIVITY_BASE + 13; // 4713
    public static final short REQUEST_LIST___ACT_TICKET_LTY = MODULE_ACTIVITY_BASE + 15; // 4715

    public static final short REQUEST_CREATE_ACT_ALGORITHM = MODULE_ACTIVITY_BASE + 21; // 4721
    public static final short REQUEST_REMOVE_ACT_ALGORITHM = MODULE_ACTIVITY_BASE + 22; // 4722
    public static final short REQUEST_LIST___ACT_ALGORITHM = MODULE_ACTIVITY_BASE + 23; // 4723


    /**
     * MODULE_EVENT_BASE chains from the first bonus base. Its three codes are the only values
     * between the last activity code, 4723, and the first code on the fashion base, 4851.
     */
    public static final short MODULE_EVENT_BASE = MODULE_BONUS_BASE + 250; // 4800

    public static final short REQUEST_REMOVE_EVENT = MODULE_EVENT_BASE + 1; // 4801
    public static final short REQUEST_RECVR__EVENT = MODULE_EVENT_BASE + 2; // 4802
    public static final short REQUEST_LIST___EVENT = MODULE_EVENT_BASE + 3; // 4803


    public static final short MODULE_FASHION_BASE = MODULE_BONUS_BASE + 300; // 4850

    /**
     * Codes on MODULE_FASHION_BASE fall into 1-3, 11-13, 15-17, 21-24 and 31-37. The declarations
     * mix these groups, so check every offset before adding one.
     */
    public static final short REQUEST_CREATE_FSHN_MDSE = MODULE_FASHION_BASE + 1; // 4851
    public static final short REQUEST_REMOVE_FSHN_MDSE = MODULE_FASHION_BASE + 2; // 4852
    public static final short REQUEST_LIST___FSHN_MDSE = MODULE_FASHION_BASE + 3; // 4853

    public static final short REQUEST_REMOVE_GRPN_RULE = MODULE_FASHION_BASE + 16; // 4866
    public static final short REQUEST_REPL___GRPN_RULE = MODULE_FASHION_BASE + 15; // 4865
    public static final short REQUEST_LIST___GRPN_RULE = MODULE_FASHION_BASE + 17; // 4867

    /**
     * The RECKON code at 32 and the GRPN_ACT listing at 24 sit inside runs otherwise held by FSHN
     * codes, between their neighbours.
     */
    public static final short REQUEST_RECKON_GRPN_DOC = MODULE_FASHION_BASE + 32; // 4882
    public static final short REQUEST_LIST___GRPN_ACT = MODULE_FASHION_BASE + 24; // 4874

    public static final short REQUEST_CREATE_FSHN_RULE = MODULE_FASHION_BASE + 11; // 4861
    public static final short REQUEST_REMOVE_FSHN_RULE = MODULE_FASHION_BASE + 12; // 4862
    public static final short REQUEST_LIST___FSHN_RULE = MODULE_FASHION_BASE + 13; // 4863

    public static final short REQUEST_CREATE_FSHN_ACT = MODULE_FASHION_BASE + 21; // 4871
    public static final short REQUEST_REMOVE_FSHN_ACT = MODULE_FASHION_BASE + 22; // 4872
    /**
     * The SHARE code takes 31 ahead of the FSHN_DOC codes at 33-37. The list code on the line
     * below, at 23, closes the act group at 21-23.
     */
    public static final short REQUEST_SHARE__FSHN_DOC = MODULE_FASHION_BASE + 31; // 4881
    public static final short REQUEST_LIST___FSHN_ACT = MODULE_FASHION_BASE + 23; // 4873

    public static final short REQUEST_REMOVE_FSHN_DOC = MODULE_FASHION_BASE + 33; // 4883
    public static final short REQUEST_LIST___FSHN_DOC = MODULE_FASHION_BASE + 34; // 4884
    public static final short REQUEST_LIST___FSHN_DOC_EXT = MODULE_FASHION_BASE + 35; // 4885
    public static final short REQUEST_LIST___FSHN_DOC_MIX = MODULE_FASHION_BASE + 36; // 4886
    public static final short REQUEST_REPORT_FSHN_DOC = MODULE_FASHION_BASE + 37; // 4887

    /**
     * The store codes are declared after the fashion-base codes but add to MODULE_STORE_BASE. The
     * VRTL_STORE group fills 31-35 of that base.
     */
    public static final short REQUEST_CREATE_VRTL_STORE = MODULE_STORE_BASE + 31; // 4481
    public static final short REQUEST_REMOVE_VRTL_STORE = MODULE_STORE_BASE + 32; // 4482
    public static final short REQUEST_MODIFY_VRTL_STORE = MODULE_STORE_BASE + 33; // 4483
    public static final short REQUEST_LIST___VRTL_STORE = MODULE_STORE_BASE + 34; // 4484
    public static final short REQUEST_LIST___VRTL_STORE_EXT = MODULE_STORE_BASE + 35; // 4485

    /**
     * The ADVT codes take 21-26 of the first store base, with the list/_EXT pair at 25/26.
     */
    public static final short REQUEST_CREATE_STORE_ADVT = MODULE_STORE_BASE + 21; // 4471
    public static final short REQUEST_REMOVE_STORE_ADVT = MODULE_STORE_BASE + 22; // 4472
    public static final short REQUEST_MODIFY_STORE_ADVT = MODULE_STORE_BASE + 23; // 4473
    public static final short REQUEST_ADJUST_STORE_ADVT = MODULE_STORE_BASE + 24; // 4474
    public static final short REQUEST_LIST___STORE_ADVT = MODULE_STORE_BASE + 25; // 4475
    public static final short REQUEST_LIST___STORE_ADVT_EXT = MODULE_STORE_BASE + 26; // 4476

    /**
     * The FVRT_SHARE count code is 14 although declared before the list pair at 12/13. The ANST
     * and DSNT pairs then fill 15-18.
     */
    public static final short REQUEST_CREATE_FVRT_SHARE = MODULE_STORE_BASE + 11; // 4461
    public static final short REQUEST_COUNT__FVRT_SHARE = MODULE_STORE_BASE + 14; // 4464
    public static final short REQUEST_LIST___FVRT_SHARE = MODULE_STORE_BASE + 12; // 4462
    public static final short REQUEST_LIST___FVRT_SHARE_EXT = MODULE_STORE_BASE + 13; // 4463

    public static final short REQUEST_LIST___FVRT_SHARE_ANST = MODULE_STORE_BASE + 15; // 4465
    public static final short REQUEST_LIST___FVRT_SHARE_ANST_EXT = MODULE_STORE_BASE + 16; // 4466

    public static final short REQUEST_LIST___FVRT_SHARE_DSNT = MODULE_STORE_BASE + 17; // 4467
    public static final short REQUEST_LIST___FVRT_SHARE_DSNT_EXT = MODULE_STORE_BASE + 18; // 4468


    /**
     * These FVRT store codes use MODULE_STORE_BASE_1 at 31-35. On that base they sit after the
     * deputy-ware codes at 11-16, the store-ware codes at 17-18 and the CRTN codes at 21-23.
     */
    public static final short REQUEST_CREATE_FVRT_STORE = MODULE_STORE_BASE_1 + 31; // 4531
    public static final short REQUEST_REMOVE_FVRT_STORE = MODULE_STORE_BASE_1 + 32; // 4532
    public static final short REQUEST_ADJUST_FVRT_STORE = MODULE_STORE_BASE_1 + 33; // 4533
    public static final short REQUEST_LIST___FVRT_STORE = MODULE_STORE_BASE_1 + 34; // 4534
    public static final short REQUEST_LIST___FVRT_STORE_EXT = MODULE_STORE_BASE_1 + 35; // 4535


    /**
     * The STORE_MMBR codes take 41-47 of the first store base. That leaves only 48-49 before
     * values reach MODULE_STORE_BASE_1 at 4500.
     */
    public static final short REQUEST_CREATE_STORE_MMBR = MODULE_STORE_BASE + 41; // 4491
    public static final short REQUEST_REPL___STORE_MMBR = MODULE_STORE_BASE + 42; // 4492
    public static final short REQUEST_ADJUST_STORE_MMBR = MODULE_STORE_BASE + 43; // 4493
    public static final short REQUEST_COUNT__STORE_MMBR = MODULE_STORE_BASE + 44; // 4494
    public static final short REQUEST_LIST___STORE_MMBR = MODULE_STORE_BASE + 45; // 4495

    public static final short REQUEST_LIST___STORE_MMBR_EXT = MODULE_STORE_BASE + 46; // 4496
    public static final short REQUEST_LIST___STORE_MMBR_MIX = MODULE_STORE_BASE + 47; // 4497

    /**
     * The deputy-ware codes fill 11-16 of the second store base without gaps, ending with the
     * MINUS listing at 16.
     */
    public static final short REQUEST_CREATE_DEPUTY_WARE = MODULE_STORE_BASE_1 + 11; // 4511
    public static final short REQUEST_REMOVE_DEPUTY_WARE = MODULE_STORE_BASE_1 + 12; // 4512
    public static final short REQUEST_ADJUST_DEPUTY_WARE = MODULE_STORE_BASE_1 + 13; // 4513
    public static final short REQUEST_LIST___DEPUTY_WARE = MODULE_STORE_BASE_1 + 14; // 4514
    public static final short REQUEST_LIST___DEPUTY_WARE_EXT = MODULE_STORE_BASE_1 + 15; // 4515

    public static final short REQUEST_LIST___DEPUTY_WARE_MINUS = MODULE_STORE_BASE_1 + 16; // 4516


    /**
     * The store-ware list pair at 17-18 directly follows the deputy-ware run on the same base.
     */
    public static final short REQUEST_LIST___STORE_WARE = MODULE_STORE_BASE_1 + 17; // 4517
    public static final short REQUEST_LIST___STORE_WARE_EXT = MODULE_STORE_BASE_1 + 18; // 4518

    public static final short REQUEST_CREATE_STORE_CRTN = MODULE_STORE_BASE_1 + 21; // 4521

    public static final short REQUEST_REMOVE_STORE_CRTN = MODULE_STORE_BASE_1 + 22; // 4522

    /**
     * This is the last declared code, but not the highest. The largest value in the class is
     * REQUEST_LIST___COUPON_REPORT_MIX at 4923.
     */
    public static final short REQUEST_LIST___STORE_CRTN = MODULE_STORE_BASE_1 + 23; // 4523

}
