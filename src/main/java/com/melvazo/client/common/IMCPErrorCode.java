package com.melvazo.client.common;

/**
 * Holds 16-bit result codes as short constants, with zero for success and every failure code a
 * positive value from 0x1F41 (8001) to 0x2912 (10514). Codes are told apart by value alone, so a
 * new constant must not reuse any value listed here, including values under a different banner
 * whose range touches its own. File order does not follow numeric order, so find the next free
 * value from the numbers, not from the last line of a block.
 */
public class IMCPErrorCode {

    /**
     * Zero is the only success value, so callers should test for equality with it. Every failure
     * code is positive, but a sign test is not the same check.
     */
    public static final short ERR_NO_ERROR = (short) 0x0000; // No error.

    ////////// System Errors //////////
    public static final short ERR_UNKNOWN = (short) 0x1F41; // Unknown error.
    /**
     * Every value here stays below 0x8000, so the (short) cast keeps it unchanged, and reading the
     * field as signed or unsigned 16-bit gives the same number. A value of 0x8000 or more would
     * turn negative; for example, (short) 0x8000 is -32768.
     */
    public static final short ERR_RESOURCE_LOCKED = (short) 0x1F42; // Resource locked.
    public static final short ERR_NO_AUTHORITY = (short) 0x1F43; // No authority.

    ////////// System Errors //////////
    public static final short ERR_VERSION_LOST = (short) 0x1F4A; // Version lost.
    /**
     * A second block under the same banner, spanning 0x1F4A to 0x1F4C (8010 to 8012), apart from
     * 0x1F41 to 0x1F43 above.
     */
    public static final short ERR_VERSION_EXIST = (short) 0x1F4B; // Version exists.
    public static final short ERR_VERSION_EXPIRED = (short) 0x1F4C; // Version expired.

    ////////// User Errors //////////
    public static final short ERR_USER_NAME_ILLEGAL = (short) 0x1FA5; // User name illegal.
    /**
     * The user group starts at 0x1FA5 (8101) on the line above and runs to 0x1FBD.
     */
    public static final short ERR_USER_NAME_EXIST = (short) 0x1FA6; // User name exists.
    public static final short ERR_USER_PSWD_ILLEGAL = (short) 0x1FA7; // User password illegal.
    public static final short ERR_USER_MOBILE_ILLEGAL = (short) 0x1FA8; // Mobile phone illegal.
    public static final short ERR_USER_MOBILE_EXIST = (short) 0x1FA9; // Mobile phone exists.
    public static final short ERR_USER_NNAME_ILLEGAL = (short) 0x1FAA; // Nick name illegal.
    public static final short ERR_BASIC_USER_LOST = (short) 0x1FAB; // Basic user lost.
    public static final short ERR_BASIC_USER_VIRTUAL = (short) 0x1FAC; // Basic user virtual.
    public static final short ERR_BASIC_USER_MATURE = (short) 0x1FAD; // Basic user mature.
    public static final short ERR_BASIC_USER_BROKEN = (short) 0x1FAE; // Basic user broken.
    public static final short ERR_UNION_ID_ILLEGAL = (short) 0x1FAF; // Union Id illegal.
    public static final short ERR_UNION_ID_EXIST = (short) 0x1FB0; // Union Id exists.
    /**
     * 0x1FBD is declared before 0x1FBC, so the highest user code is this line, not the last line
     * of the block.
     */
    public static final short ERR_BASIC_USER_COMBINED = (short) 0x1FBD; // Basic user combined.
    public static final short ERR_BASIC_USER_DEPUTY = (short) 0x1FBC; // Basic user deputy.
    public static final short ERR_OPEN_ID_ILLEGAL = (short) 0x1FB1; // Open Id illegal.
    public static final short ERR_OPEN_ID_EXIST = (short) 0x1FB2; // Open Id exists.
    public static final short ERR_WECHAT_USER_MATURE = (short) 0x1FB3; // Mature wechat user expired.
    public static final short ERR_WECHAT_USER_BROKEN = (short) 0x1FB4; // Wechat user broken.
    public static final short ERR_WECHAT_USER_LOST = (short) 0x1FB5; // Wechat user lost.
    public static final short ERR_WECHAT_USER_EXIST = (short) 0x1FB6; // Wechat user exist.
    public static final short ERR_FRIEND_USER_SELF = (short) 0x1FB7; // Friend user to be oneself.
    public static final short ERR_FRIEND_LOST = (short) 0x1FB8; // Friend lost.
    public static final short ERR_USER_ADDR_LOST = (short) 0x1FB9; // User address lost.
    public static final short ERR_EMPLOYEE_LOST = (short) 0x1FBA; // Employee lost.
    public static final short ERR_EMPLOYEE_ILLEGAL = (short) 0x1FBB; // Employee illegal.

    ////////// Authorize Audit Errors //////////
    public static final short ERR_DEPUTIZE_EXIST = (short) 0x2072; // Deputize exists.
    /**
     * This group spans 0x206D (8301) to 0x207C, then 0x2081 to 0x2085. Its lowest value is
     * ERR_BRAND_LOST further down, and 0x207D to 0x2080 are not used in this file.
     */
    public static final short ERR_DEPUTIZE_LEVEL_BROKEN = (short) 0x206E; // Deputize level broken.
    public static final short ERR_DEPUTIZE_LEVEL_LOST = (short) 0x206F; // Deputize level lost.
    public static final short ERR_DEPUTIZE_LEVEL_UPGRADE = (short) 0x2070; // Deputize level upgrade.
    public static final short ERR_DEPUTIZE_LEVEL_DEGRADE = (short) 0x2071; // Deputize level degrade.
    public static final short ERR_DEPUTIZE_LOST = (short) 0x2073; // Deputize lost.
    public static final short ERR_AUTHORIZE_EXIST = (short) 0x2074; // Authorize exist.
    public static final short ERR_AUTHORIZE_LOST = (short) 0x2075; // Authorize lost.
    /**
     * 0x206D is the lowest value in the authorize group although it is declared in the middle.
     */
    public static final short ERR_BRAND_LOST = (short) 0x206D; // Brand lost.
    public static final short ERR_BRAND_LEVEL_OVERFLOW = (short) 0x2076; // Brand level overflow.
    public static final short ERR_DEPUTIZE_EXPIRED = (short) 0x2078; // Deputize expired.
    public static final short ERR_DEPUTIZE_LOCKED = (short) 0x2077; // Deputize locked.
    public static final short ERR_DEPUTIZE_QTY_LIMIT = (short) 0x2079; // Deputize Qty limits.
    public static final short ERR_DEPUTIZE_SELF = (short) 0x207B; // Deputize Users Themselves.
    public static final short ERR_BRAND_NAME_EXIST = (short) 0x207A; // Brand Name Exists.
    public static final short ERR_BRAND_MULTI = (short) 0x207C; // Brand Multiple.
    public static final short ERR_DEPUTIZE_DOC_EXIST = (short) 0x2081; // Deputize document exists.
    public static final short ERR_DEPUTIZE_DOC_LOST = (short) 0x2082; // Deputize document lost.
    public static final short ERR_DEPUTIZE_DOC_CLOSED = (short) 0x2083; // Deputize document closed.
    public static final short ERR_DEPUTIZE_DOC_ILLEGAL = (short) 0x2084; // Deputize document illegal.
    public static final short ERR_DEPUTIZE_DOC_IDCODE_EXIST = (short) 0x2085; // Deputize document idcode exist.
    /**
     * 0x214C sits inside the document run, between ERR_DOC_AUTO_CLEANED 0x214B and
     * ERR_DOC_CAT_LOST 0x214D. New document codes must step over it.
     */
    public static final short ERR_DEPUTIZE_QTY_ILLEGAL = (short) 0x214C; // Deputize qty illegal.
    
    ////////// Specific Audit Errors ///////////
    public static final short ERR_APPRAISE_LOST = (short) 0x20D2; // Appraise lost.
    /**
     * The specific group spans 0x20D1 (8401) to 0x20E4. The declarations are interleaved, for
     * example 0x20E1 comes before 0x20E0.
     */
    public static final short ERR_MDSE_LOST = (short) 0x20D1; // Mdse lost.
    public static final short ERR_SPECIFIC_LOST = (short) 0x20D3; // Specific lost.
    public static final short ERR_PARAMETER_LOST = (short) 0x20D4; // Parameter lost.
    public static final short ERR_PARAMETER_EXIST = (short) 0x20D5; // Parameter exist.
    public static final short ERR_PRICE_LOST = (short) 0x20D7; // Price lost.
    public static final short ERR_PRICE_EXIST = (short) 0x20D8; // Price exist.
    public static final short ERR_REBATE_LOST = (short) 0x20D9; // Rebate lost.
    public static final short ERR_REBATE_EXIST = (short) 0x20DA; // Rebate exist.
    public static final short ERR_MARQUE_LOST = (short) 0x20D6; // Marque lost.
    public static final short ERR_MDSE_BROKEN = (short) 0x20DB; // Mdse broken.
    public static final short ERR_MDSE_APPROVED = (short) 0x20DC; // Mdse approved.
    public static final short ERR_MDSE_FREE_GIFT_LOST = (short) 0x20DD; // Mdse free gift lost.
    public static final short ERR_MDSE_FREE_RULE_LOST = (short) 0x20DE; // Mdse free rule lost.
    public static final short ERR_MARQUE_NAME_EXIST = (short) 0x20DF; // Marque name exist.
    public static final short ERR_SPEC_NAME_EXIST = (short) 0x20E1; // Spec name exist.
    public static final short ERR_MDSE_NAME_EXIST = (short) 0x20E0; // Mdse name exist.
    public static final short ERR_MDSE_BRAND_MULTI = (short) 0x20E3; // Mdse brand multi.
    public static final short ERR_MDSE_BRAND_ILLEGAL = (short) 0x20E4; // Mdse brand illegal.
    public static final short ERR_BRAND_MDSE_LOST = (short) 0x20E2; // Brand Mdse lost.

    ////////// File Audit Errors //////////
    public static final short ERR_FILE_FRAGMENT_EXIST = (short) 0x200C; // File fragment exist.
    /**
     * The file group spans 0x2009 (8201) to 0x200C. That is numerically below the authorize group,
     * though it is declared after it.
     */
    public static final short ERR_HYPER_TEXT_LOST = (short) 0x2009; // Hyper text lost.
    public static final short ERR_HYPER_TEXT_CAT_LOST = (short) 0x200A; // Hyper text catalog lost.
    public static final short ERR_LOCAL_FILE_LOST = (short) 0x200B; // Local file lost.

    ////////// Document Audit Errors ////////////
    public static final short ERR_DOC_LOST = (short) 0x2134; // Document lost.
    /**
     * The document group starts at 0x2134 (8500) on the line above and runs without a gap to
     * 0x214E, taking in 0x214C from the authorize group.
     */
    public static final short ERR_DOC_NOT_DEFRAYED = (short) 0x2135; // Document not generate defray controller.
    public static final short ERR_DOC_DEFRAYING = (short) 0x2136; // Document being defrayed.
    public static final short ERR_DOC_DEFRAYED = (short) 0x2137; // Document defrayed.
    public static final short ERR_DOC_NOT_EXPRESSED = (short) 0x2138; // Document not expressed.
    public static final short ERR_DOC_EXPRESSED = (short) 0x2139; // Document expressed.
    public static final short ERR_DOC_NOT_REDIRECTED = (short) 0x213A; // Document not redirected.
    public static final short ERR_DOC_REDIRECTED = (short) 0x213B; // Document redirected.
    public static final short ERR_DOC_NOT_REFUNDED = (short) 0x213C; // Document not refunded.
    public static final short ERR_DOC_REFUNDED = (short) 0x213D; // Document refunded.
    public static final short ERR_DOC_NOT_CLOSED = (short) 0x213E; // Document not closed.
    public static final short ERR_DOC_CLOSED = (short) 0x213F; // Document closed.
    public static final short ERR_DOC_VENDER_ILLEGAL = (short) 0x2140; // Document vender illegal.
    public static final short ERR_DOC_VENDEE_ILLEGAL = (short) 0x2141; // Document vendee illegal.
    public static final short ERR_DOC_USER_ILLEGAL = (short) 0x2142; // Document user illegal.
    public static final short ERR_DOC_TYPE_ILLEGAL = (short) 0x2143; // Document type illegal.
    public static final short ERR_DOC_STAT_ILLEGAL = (short) 0x2144; // Document status illegal.
    public static final short ERR_DOC_REF_LOST = (short) 0x2145; // Document refer lost.
    public static final short ERR_DOC_RFND_EXPIRED = (short) 0x2146; // Document refund expired.
    public static final short ERR_DOC_QTY_ILLEGAL = (short) 0x2147; // Document quantity illegal.
    public static final short ERR_DOC_XQTY_LIMITED = (short) 0x2148; // Document exchange quantity limited.
    public static final short ERR_DOC_RDCT_QTY_LIMIT = (short) 0x2149; // Document redirect Qty limited.
    public static final short ERR_DOC_NOT_SUPPORT = (short) 0x214A; // Document not support.
    public static final short ERR_DOC_AUTO_CLEANED = (short) 0x214B; // Document auto cleaned.
    /**
     * Redirect codes start at 0x21FD (8701), away from the 0x2134 to 0x214E document run.
     */
    public static final short ERR_RDCT_DOC_LOST = (short) 0x21FD; // Redirect document lost.
    public static final short ERR_RDCT_DOC_EXIST = (short) 0x21FE; // Redirect document exist.
    public static final short ERR_DOC_CAT_LOST = (short) 0x214D; // Document catalog lost.
    public static final short ERR_DOC_CAT_QTY_ILLEGAL = (short) 0x214E; // Document catalog quantity illegal.

    ////////// Refund Audit Errors //////////
    public static final short ERR_RFND_DOC_NOT_SUBMITED = (short) 0x214F; // Refund document not submited.
    /**
     * Refund codes carry on straight after ERR_DOC_CAT_QTY_ILLEGAL 0x214E, from 0x214F to 0x2153,
     * so the document and refund runs have no free value between them.
     */
    public static final short ERR_RFND_DOC_SUBMITED = (short) 0x2150; // Refund document submited.
    /**
     * This value 0x2151 and ERR_RFND_DOC_NOT_EXPIRED 0x2153 have the same description but are
     * different codes. A comparison matches only the exact constant it names.
     */
    public static final short ERR_RFND_DOC_NOT_EXPRED = (short) 0x2151; // Refund document not expired.
    public static final short ERR_RFND_DOC_DEFRAYED = (short) 0x2152; // Refund document defrayed.
    public static final short ERR_RFND_DOC_NOT_EXPIRED = (short) 0x2153; // Refund document not expired.

    ////////// Deposit Audit Errors //////////
    public static final short ERR_DEPOSIT_LOST = (short) 0x2329; // Deposit lost.
    /**
     * Deposit codes start at 0x2329 (9001) on the line above. Each one sits exactly 0x64 (100)
     * above the inventory code with the same suffix, for example 0x2329 - 0x22C5 = 0x64.
     */
    public static final short ERR_DEPOSIT_EXIST = (short) 0x232A; // Deposit exist.
    public static final short ERR_DEPOSIT_NEGATIVE = (short) 0x232B; // Deposit negative.
    public static final short ERR_DEPOSIT_NOT_ZERO = (short) 0x232C; // Deposit is not empty.
    public static final short ERR_DEPOSIT_INSF = (short) 0x232D; // Deposit is insufficient.
    public static final short ERR_DEPOSIT_ROLLBACK = (short) 0x232E; // Deposit is rollback.
    public static final short ERR_DEPOSIT_LOCKED = (short) 0x232F; // Deposit locked.

    ////////// Inventory Audit Errors //////////
    public static final short ERR_INVENTORY_LOST = (short) 0x22C5; // Inventory lost.
    /**
     * Inventory codes start at 0x22C5 (8901) on the line above. LOST, EXIST, NEGATIVE, NOT_ZERO,
     * INSF, ROLLBACK and LOCKED take offsets 0 to 6 in that order, the same as the deposit block.
     */
    public static final short ERR_INVENTORY_EXIST = (short) 0x22C6; // Inventory exist.
    public static final short ERR_INVENTORY_NEGATIVE = (short) 0x22C7; // Inventory negative.
    public static final short ERR_INVENTORY_NOT_ZERO = (short) 0x22C8; // Inventory is not empty.
    public static final short ERR_INVENTORY_INSF = (short) 0x22C9; // Inventory is insufficient.
    public static final short ERR_INVENTORY_ROLLBACK = (short) 0x22CA; // Inventory is rollback.
    public static final short ERR_INVENTORY_LOCKED = (short) 0x22CB; // Inventory locked.
    /**
     * 0x2333 and 0x2334 sit just past the deposit block (0x2329 to 0x232F), not next to the
     * inventory codes declared above them.
     */
    public static final short ERR_TRADE_INV_INSF = (short) 0x2333; // Trade inventories are insufficient.
    public static final short ERR_TRADE_DPT_INSF = (short) 0x2334; // Trade deposits are insufficient.

    ////////// Exchange Audit Errors //////////
    public static final short ERR_EXPR_NOT_SUPPORT = (short) 0x23FB; // Express not support.
    /**
     * Express codes 0x23FB (9211) to 0x23FE begin one unbroken run up to 0x2422. That run covers
     * bundle 0x23FF to 0x2408, child 0x2409 to 0x2418, scode 0x2419 to 0x241B and virtual 0x241C
     * to 0x2422, so growing any of these collides with its neighbour.
     */
    public static final short ERR_EXPR_QTY_ILLEGAL = (short) 0x23FC; // Express Qty illegal.
    public static final short ERR_EXPR_MARQUE_ILLEGAL = (short) 0x23FD; // Express marque illegal.
    public static final short ERR_EXPR_TYPE_ILLEGAL = (short) 0x23FE; // Express type illegal.
    public static final short ERR_CHILD_NOT_SUBMITED = (short) 0x240C; // Child document not submited.
    public static final short ERR_CHILD_SUBMITED = (short) 0x240B; // Child document submited.
    public static final short ERR_CHILD_EXIST = (short) 0x240A; // Child document exist.
    public static final short ERR_CHILD_LOST = (short) 0x2409; // Child document lost.
    public static final short ERR_CHILD_DELIVERED = (short) 0x240D; // Child document delivered.
    public static final short ERR_CHILD_NOT_DELIVERED = (short) 0x240E; // Child document not delivered.
    public static final short ERR_CHILD_RECEIPTED = (short) 0x240F; // Child document receipted.
    public static final short ERR_CHILD_NOT_RECEIPTED = (short) 0x2410; // Child document not receipted.
    public static final short ERR_CHILD_CLOSED = (short) 0x2411; // Child document closed.
    public static final short ERR_CHILD_NOT_CLOSED = (short) 0x2412; // Child document not closed.
    public static final short ERR_CHILD_SUSPEND = (short) 0x2413; // Child document suspend.
    public static final short ERR_CHILD_NOT_SUSPEND = (short) 0x2414; // Child document not suspend.
    public static final short ERR_CHILD_SCODE = (short) 0x2416; // Child document scode.
    /**
     * 0x2415 is declared after 0x2416. Several status pairs in this block, such as 0x240B and
     * 0x240C, are also declared in reverse numeric order.
     */
    public static final short ERR_CHILD_NOT_SCODE = (short) 0x2415; // Child document not scode.
    public static final short ERR_CHILD_RPT_DELAYED = (short) 0x2417; // Child document repeat delayed.
    public static final short ERR_CHILD_CAT_LOST = (short) 0x2418; // Child document catalog lost.

    public static final short ERR_EXPR_SCODE_LOST = (short) 0x2419; // Express scode lost.
    public static final short ERR_EXPR_SCODE_ILLEGAL = (short) 0x241A; // Express scode illegal.
    public static final short ERR_EXPR_SCODE_EXIST = (short) 0x241B; // Express scode exist.

    public static final short ERR_VRTL_RELATION_EXIST = (short) 0x241C; // Virtual relation exist.
    public static final short ERR_VRTL_RELATION_LOST = (short) 0x241D; // Virtual relation lost.
    public static final short ERR_VRTL_CHILD_LOST = (short) 0x241E; // Virtual child document lost.
    public static final short ERR_VRTL_CHILD_NOT_CLOSED = (short) 0x241F; // Virtual child document not closed.
    public static final short ERR_VRTL_CHILD_CLOSED = (short) 0x2420; // Virtual child document closed.
    public static final short ERR_VRTL_CHILD_SUBMITED = (short) 0x2421; // Virtual child document submited.
    public static final short ERR_VRTL_CHILD_NOT_SUBMITED = (short) 0x2422; // Virtual child document not submited.

    /////////// Initial Audit Errors ////////////
    public static final short ERR_INIT_DOC_LOST = (short) 0x2581; // Initial document lost.
    /**
     * Initial document codes span 0x2581 (9601) to 0x2585.
     */
    public static final short ERR_INIT_DOC_EXIST = (short) 0x2582; // Initial document exist.
    public static final short ERR_INIT_DOC_SUBMITED = (short) 0x2583; // Initial document submited.
    public static final short ERR_INIT_DOC_NOT_SUBMITED = (short) 0x2584; // Initial document not submited.
    public static final short ERR_INIT_DOC_CLOSED = (short) 0x2585; // Initial document closed.

    ////////// Trade Audit Errors //////////
    public static final short ERR_TRADE_REPORT_EXIST = (short) 0x251D; // Trade report exist.

    ////////// Payable Audit Errors //////////
    public static final short ERR_DFRY_MONEY_ILLEGAL = (short) 0x238D; // Defray money illegal.
    /**
     * Payable codes span 0x238D (9101) to 0x23A4 (9124), below the express run that starts at
     * 0x23FB. 0x2394 is declared after 0x2395.
     */
    public static final short ERR_DFRY_MONEY_LIMIT = (short) 0x238E; // Defray money limits.
    public static final short ERR_DFRY_LOST = (short) 0x238F; // Defray lost.
    public static final short ERR_DFRY_NOT_CLOSED = (short) 0x2390; // Defray not closed.
    public static final short ERR_DFRY_CLOSED = (short) 0x2391; // Defray closed.
    public static final short ERR_DFRY_NOT_PREPARED = (short) 0x2392; // Defray not prepared.
    public static final short ERR_DFRY_NOT_PREPAYED = (short) 0x2393; // Defray not prepayed.
    public static final short ERR_DFRY_TRD_TYPE_ILLEGAL = (short) 0x2395; // Defray Trade type illegal.
    public static final short ERR_DFRY_3RD_TYPE_ILLEGAL = (short) 0x2394; // Defray 3rd side type illegal.
    public static final short ERR_DFRY_DEFRAYED = (short) 0x2396; // Defray defrayed.
    public static final short ERR_DFRY_REFUNDED = (short) 0x2397; // Defray refunded.
    public static final short ERR_DFRY_CASHED = (short) 0x2398; // Defray cashed.
    public static final short ERR_DFRY_OFFLINE = (short) 0x2399; // Defray offline.
    public static final short ERR_DFRY_ONLINE = (short) 0x239A; // Defray online.
    public static final short ERR_DFRY_TIMEOUT = (short) 0x239B; // Defray timeout.
    public static final short ERR_DFRY_BIND_ILLEGAL = (short) 0x239C; // Defray bind controller illegal.
    public static final short ERR_DFRY_DEFRAYING = (short) 0x239D; // Defray paying.
    public static final short ERR_DFRY_RADIX_LOST = (short) 0x239E; // Defray type lost.
    public static final short ERR_DFRY_DISABLE_COMPLEX = (short) 0x239F; // Defray disable complex.
    public static final short ERR_DFRY_MULTI_PAYER = (short) 0x23A0; // Defray multiy payers.
    public static final short ERR_DFRY_MODE_MONEY_LIMIT = (short) 0x23A1; // Defray mode money limits.
    public static final short ERR_DFRY_MODE_MONEY_OVER = (short) 0x23A2; // Defray mode money out range.
    public static final short ERR_DFRY_MODE_BONUS_LIMIT = (short) 0x23A3; // Defray mode bonus limits.
    public static final short ERR_DFRY_MODE_BONUS_OVER = (short) 0x23A4; // Defray mode bonus out range.

    ////////// Discount Audit Errors ///////////
    public static final short ERR_DISCOUNT_LOST = (short) 0x2666; // Discount lost.
    /**
     * Discount codes 0x2666 (9830) to 0x2669 lie between the third-party block (0x265C to 0x2662)
     * and the lottery block (from 0x2670).
     */
    public static final short ERR_DISCOUNT_EXIST = (short) 0x2667; // Discount exist.
    public static final short ERR_DISCOUNT_EXPIRED = (short) 0x2668; // Discount expired.
    public static final short ERR_LUCK_EXIST = (short) 0x2669; // Luck exist.

    ////////// LotteryAct Audit Errors ///////////
    public static final short ERR_LTY_LOST = (short) 0x2670; // Lottery lost.
    /**
     * Lottery codes fill 0x2670 (9840) to 0x267F, sixteen values in a row. Scan codes follow at
     * 0x2685.
     */
    public static final short ERR_LTY_NOT_STARTED = (short) 0x2671; // Lottery not started.
    public static final short ERR_LTY_STARTED = (short) 0x2672; // Lottery started.
    public static final short ERR_LTY_EXPIRED = (short) 0x2673; // Lottery expired.
    public static final short ERR_LTY_LEVEL_EXIST = (short) 0x2674; // Lottery level exist.
    public static final short ERR_LTY_LEVEL_LOST = (short) 0x2675; // Lottery level lost.
    public static final short ERR_LTY_LEVEL_TYPE_ILLEGAL = (short) 0x2676; // Lottery level type illegal.
    public static final short ERR_LTY_TICKET_LOST = (short) 0x2677; // Lottery ticket lost.
    public static final short ERR_LTY_TICKET_LIMITED = (short) 0x2678; // Lottery ticket limited.
    public static final short ERR_LTY_TICKET_DELIVERED = (short) 0x2679; // Lottery ticket delivered.
    public static final short ERR_LTY_TICKET_NOT_DRAW = (short) 0x267A; // Lottery ticket not draw.
    public static final short ERR_LTY_TICKET_DRAWN = (short) 0x267B; // Lottery ticket drawn.
    public static final short ERR_LTY_TICKET_MISS = (short) 0x267C; // Lottery ticket miss.
    public static final short ERR_LTY_TICKET_REFUNDED = (short) 0x267D; // Lottery ticket refunded.
    public static final short ERR_LTY_LOCATION_LOST = (short) 0x267E; // Lottery location lost.
    public static final short ERR_LTY_QTY_OVERFLOW = (short) 0x267F; // Lottery ordinate overflow.

    ////////// Scan Authorize Audit Errors ///////////
    public static final short ERR_SCODE_LOST = (short) 0x2685; // Scan code lost.
    /**
     * Scan codes span 0x2685 (9861) to 0x268A.
     */
    public static final short ERR_SCODE_USER_ILLEGAL = (short) 0x2686; // Scan user illegal.
    public static final short ERR_SCODE_BINDED = (short) 0x2687; // Scan Code binded.
    public static final short ERR_SCODE_BRAND_ILLEGAL = (short) 0x2688; // Scan code brand illegal.
    public static final short ERR_SCODE_ILLEGAL = (short) 0x2689; // Scan code illegal.
    public static final short ERR_SCODE_STATUS_ILLEGAL = (short) 0x268A; // Scan code status illegal.

    ////////// Alert Event Audit Errors ///////////
    public static final short ERR_ALERT_LOST = (short) 0x28A1; // Alert event lost.

    ////////// Event Audit Errors ///////////
    public static final short ERR_EVENT_LOST = (short) 0x283D; // Event lost.
    /**
     * Event codes start at 0x283D (10301). Alert, declared above, is 0x28A1 (10401), so the two
     * blocks appear in reverse numeric order.
     */
    public static final short ERR_EVENT_NOT_RECOVERED = (short) 0x283E; // Event not recovered.
    public static final short ERR_EVENT_RECOVERED = (short) 0x283F; // Event recovered.

    ////////// Bonus Audit Errors ///////////
    public static final short ERR_BONUS_LVL_ILLEGAL = (short) 0x2711; // Bonus level illegal.
    /**
     * Bonus codes start at 0x2711 (10001), and together with recharge, redeem, red packet, wallet,
     * bonus txn and group-buy they form one run up to 0x273A. The first free value after the run
     * is 0x273B.
     */
    public static final short ERR_BONUS_QTY_ILLEGAL = (short) 0x2712; // Bonus quantity illegal.
    public static final short ERR_BONUS_DOC_LOST = (short) 0x2713; // Bonus document lost.
    public static final short ERR_BONUS_DOC_DONATED = (short) 0x2714; // Bonus document donated.
    public static final short ERR_BONUS_DOC_NOT_DONATED = (short) 0x2715; // Bonus document not donated.
    public static final short ERR_BONUS_DOC_REFUNDED = (short) 0x2716; // Bonus document refunded.
    public static final short ERR_BONUS_BANK_INSF = (short) 0x2717; // Bonus bank insufficent.

    ////////// Bonus Recharge Audit Errors ///////////
    public static final short ERR_BONUS_RCHG_LOST = (short) 0x2718; // Bonus recharge lost.
    public static final short ERR_BONUS_RCHG_CLOSED = (short) 0x2719; // Bonus recharge closed.
    public static final short ERR_BONUS_RCHG_NOT_PREPAYED = (short) 0x271A; // Bonus recharge not prepayed.
    /**
     * 0x271E comes right after the redeem codes 0x271B to 0x271D, though it is declared in the
     * recharge block.
     */
    public static final short ERR_BONUS_RCHG_VRTL_USER = (short) 0x271E; // Bonus recharge virtual user.

    ////////// Bonus Redeem Audit Errors ///////////
    public static final short ERR_BONUS_RDMP_LOST = (short) 0x271B; // Bonus redeem lost.
    public static final short ERR_BONUS_RDMP_VRTL_USER = (short) 0x271C; // Bonus redeem virtual user.
    public static final short ERR_BONUS_RDMP_LIMIT = (short) 0x271D; // Bonus redeem limit.

    ////////// Bonus RedPacket Audit Errors ///////////
    public static final short ERR_BONUS_RED_INSF = (short) 0x271F; // Bonus RedPacket insufficient.
    public static final short ERR_BONUS_RED_EXPIRED = (short) 0x2720; // Bonus RedPacket expired.
    public static final short ERR_BONUS_RED_MEMBER_LOST = (short) 0x2721; // Bonus RedPacket member lost.
    public static final short ERR_BONUS_RED_MEMBER_EMPTY = (short) 0x2722; // Bonus RedPacket member empty.
    public static final short ERR_BONUS_RED_HARVESTED = (short) 0x2723; // Bonus RedPacket harvested.
    public static final short ERR_BONUS_RED_LOST = (short) 0x2724; // Bonus RedPacket lost.
    public static final short ERR_BONUS_RED_NOT_EXPIRED = (short) 0x2725; // Bonus RedPacket not expired.
    public static final short ERR_BONUS_RED_GONE = (short) 0x2726; // Bonus RedPacket gone.
    public static final short ERR_BONUS_RED_REFUNDED = (short) 0x2727; // Bonus RedPacket refunded.

    ////////// Wallet Txn Audit Errors ///////////
    public static final short ERR_SURPLUS_TXN_LOST = (short) 0x2728; // Wallet txn lost.
    /**
     * Wallet txn codes 0x2728 to 0x272B carry straight on from red packet 0x2727.
     */
    public static final short ERR_SURPLUS_TXN_EXIST = (short) 0x2729; // Wallet txn exist.
    public static final short ERR_SURPLUS_TXN_CLOSED = (short) 0x272A; // Wallet txn closed.
    public static final short ERR_SURPLUS_TXN_ILLEGAL = (short) 0x272B; // Wallet txn illegal.

    public static final short ERR_BONUS_TXN_LOST = (short) 0x272C; // Bonus txn lost.
    public static final short ERR_BONUS_TXN_EXIST = (short) 0x272D; // Bonus txn exist.
    public static final short ERR_BONUS_TXN_CLOSED = (short) 0x272E; // Bonus txn closed.
    public static final short ERR_BONUS_TXN_ILLEGAL = (short) 0x272F; // Bonus txn illegal.

    ////////// GrpnAct Audit Errors ///////////
    public static final short ERR_GRPN_MDSE_LOST = (short) 0x2730; // GrpnAct mdse lost.
    public static final short ERR_GRPN_MDSE_EXIST = (short) 0x2731; // GrpnAct mdse exist.
    public static final short ERR_GRPN_LEVEL_LOST = (short) 0x2732; // GrpnAct level lost.
    public static final short ERR_GRPN_ACTIVITY_LOST = (short) 0x2733; // GrpnAct lost.
    public static final short ERR_GRPN_ACTIVITY_EXIST = (short) 0x2734; // GrpnAct exist.
    public static final short ERR_GRPN_ACTIVITY_OPEN = (short) 0x2735; // GrpnAct open.
    public static final short ERR_GRPN_ACTIVITY_CLOSED = (short) 0x2736; // GrpnAct closed.
    public static final short ERR_GRPN_DOC_NOT_CLOSED = (short) 0x2737; // GrpnAct document not closed.
    public static final short ERR_GRPN_DOC_LOST = (short) 0x2738; // GrpnAct document lost.
    public static final short ERR_GRPN_DOC_EXIST = (short) 0x2739; // GrpnAct document exist.
    public static final short ERR_GRPN_ACTIVITY_DONATED = (short) 0x273A; // GrpnAct activity donated.

    ////////// CouponAct Audit Errors ///////////
    public static final short ERR_COUPON_RULE_LOST = (short) 0x2905; // Coupon rule lost.
    /**
     * Coupon codes span 0x2905 (10501) to 0x2912, the highest value in this class.
     */
    public static final short ERR_COUPON_RULE_ENABLED = (short) 0x2906; // Coupon rule enabled.
    public static final short ERR_COUPON_RULE_DISABLED = (short) 0x2907; // Coupon rule disabled.
    public static final short ERR_COUPON_RULE_NOT_STARTED = (short) 0x2908; // Coupon rule not started.
    public static final short ERR_COUPON_RULE_CLOSED = (short) 0x2909; // Coupon rule closed.
    public static final short ERR_COUPON_TICKET_NOT_FREE = (short) 0x290A; // Coupon ticket not free.
    public static final short ERR_COUPON_TICKET_FREE = (short) 0x290B; // Coupon ticket free.
    public static final short ERR_COUPON_TICKET_LOST = (short) 0x290C; // Coupon ticket lost.
    public static final short ERR_COUPON_TICKET_CLOSED = (short) 0x290D; // Coupon ticket closed.
    public static final short ERR_COUPON_TICKET_LIMITED = (short) 0x290E; // Coupon ticket limited.
    public static final short ERR_COUPON_TICKET_NOT_USED = (short) 0x290F; // Coupon ticket not used.
    public static final short ERR_COUPON_TICKET_USED = (short) 0x2910; // Coupon ticket used.
    public static final short ERR_COUPON_TYPE_ILLEGAL = (short) 0x2911; // Coupon type illegal.
    public static final short ERR_COUPON_WITHOUT_BONUS = (short) 0x2912; // Coupon without bonus.

    ////////// Chat Room Audit Errors ///////////
    public static final short ERR_CHAT_ROOM_LOST = (short) 0x2775; // Chat room lost.
    /**
     * Chat room codes span 0x2775 (10101) to 0x277B.
     */
    public static final short ERR_CHAT_MEMBER_LOST = (short) 0x2776; // Chat room member lost.
    public static final short ERR_CHAT_MEMBER_ILLEGAL = (short) 0x2777; // Chat room member illegal.
    public static final short ERR_CHAT_TOPIC_LOST = (short) 0x2778; // Chat room topic lost.
    public static final short ERR_CHAT_PRAISE_EXIST = (short) 0x2779; // Chat room praise exist.
    public static final short ERR_CHAT_PRAISE_LOST = (short) 0x277A; // Chat room praise lost.
    public static final short ERR_CHAT_COMMENT_LOST = (short) 0x277B; // Chat room comment lost.

    ////////// Task Audit Errors ///////////
    public static final short ERR_TASK_LOST = (short) 0x2698; // Task lost.
    /**
     * Task codes span 0x2698 (9880) to 0x269B.
     */
    public static final short ERR_TASK_EXIST = (short) 0x2699; // Task exist.
    public static final short ERR_TASK_EXIT = (short) 0x269A; // Task exit.
    public static final short ERR_TASK_NOT_EXIT = (short) 0x269B; // Task not exit.

    ////////// Star Store Audit Errors ///////////
    public static final short ERR_STORE_NAME_EXIST = (short) 0x26AD; // Star Store name exist.
    /**
     * Favorite 0x26A2 to 0x26AA and store 0x26AB to 0x26B7 share one run. The lowest store values,
     * 0x26AB and 0x26AC, are declared at the end of this block.
     */
    public static final short ERR_STORE_SHARE_LOST = (short) 0x26AE; // Star Store share lost.
    public static final short ERR_STORE_SHARE_EXIST = (short) 0x26AF; // Star Store share exist.
    public static final short ERR_STORE_MEMBER_LOST = (short) 0x26B0; // Star Store member lost.
    public static final short ERR_STORE_MEMBER_EXIST = (short) 0x26B1; // Star Store member exist.
    public static final short ERR_STORE_MEMBER_NOT_EMPTY = (short) 0x26B2; // Star Store member not empty.
    public static final short ERR_STORE_MEMBER_VIRTUAL = (short) 0x26B3; // Star Store member virtual.
    public static final short ERR_STORE_WARE_LOST = (short) 0x26B4; // Star Store ware lost.
    public static final short ERR_STORE_WARE_EXIST = (short) 0x26B5; // Star Store ware exist.
    public static final short ERR_STORE_WARE_MASKED = (short) 0x26B6; // Star Store ware masked.
    public static final short ERR_VRTL_STORE_LOST = (short) 0x26AC; // Virtual Store lost.
    public static final short ERR_STORE_ADVT_LOST = (short) 0x26AB; // Star Store advertise lost.

    ////////// Favorite Audit Errors ///////////
    public static final short ERR_FVRT_SHARE_LOST = (short) 0x26A2; // Favorite share lost.
    public static final short ERR_FVRT_SHARE_EXIST = (short) 0x26A3; // Favorite share exist.
    public static final short ERR_FVRT_USER_LOST = (short) 0x26A4; // Favorite user lost.
    public static final short ERR_FVRT_USER_VIRTUAL = (short) 0x26A5; // Favorite user virtual.
    public static final short ERR_FVRT_BRAND_LOST = (short) 0x26A6; // Favorite brand lost.
    public static final short ERR_FVRT_SHARER_LOST = (short) 0x26A8; // Favorite sharer lost.
    public static final short ERR_FVRT_SHARER_REALITY = (short) 0x26A7; // Favorite sharer reality.
    public static final short ERR_FVRT_SHARE_EMPTY = (short) 0x26A9; // Favorite share empty.
    public static final short ERR_FVRT_SHARE_LOOP = (short) 0x26AA; // Favorite share loop, shares circle.
    /**
     * 0x26B7 follows ERR_STORE_WARE_MASKED 0x26B6 and is the last value of the shared favorite and
     * store run.
     */
    public static final short ERR_FVRT_STORE_LOST = (short) 0x26B7; // Favorite star store lost.

    ////////// Bundle Audit Errors ///////////
    public static final short ERR_BUNDLE_LOST = (short) 0x23FF; // Bundle lost.
    /**
     * The bundle block is declared here, but its values 0x23FF to 0x2408 sit inside the express
     * and child run.
     */
    public static final short ERR_BUNDLE_EXIST = (short) 0x2400; // Bundle exist.
    public static final short ERR_BUNDLE_STARTED = (short) 0x2401; // Bundle started.
    public static final short ERR_BUNDLE_NOT_STARTED = (short) 0x2402; // Bundle not started.
    public static final short ERR_BUNDLE_CLOSED = (short) 0x2403; // Bundle closed.
    public static final short ERR_BUNDLE_NOT_CLOSED = (short) 0x2404; // Bundle not closed.
    public static final short ERR_BUNDLE_CAT_LOST = (short) 0x2405; // Bundle catalog lost.
    public static final short ERR_BUNDLE_CAT_EXIST = (short) 0x2406; // Bundle catalog exist.
    public static final short ERR_BUNDLE_CAT_CLOSED = (short) 0x2407; // Bundle catalog closed.
    public static final short ERR_BUNDLE_CAT_NOT_CLOSED = (short) 0x2408; // Bundle catalog not closed.

    ////////// FORUM Audit Errors ///////////
    public static final short ERR_FORUM_TOPIC_LOST = (short) 0x2455; // Forum topic lost.
    /**
     * Forum codes span 0x2455 (9301) to 0x2459.
     */
    public static final short ERR_FORUM_COMMENT_LOST = (short) 0x2456; // Forum comment lost.
    public static final short ERR_FORUM_PRAISE_LOST = (short) 0x2457; // Forum praise lost.
    public static final short ERR_FORUM_PRAISE_EXIST = (short) 0x2458; // Forum praise exist.
    public static final short ERR_FORUM_NOT_SUPERIOR = (short) 0x2459; // Forum not superior.

    ///////// Trade Activity Audits Errors /////////
    public static final short ERR_TRADE_ACT_LOST = (short) 0x27D9; // Trade Activity lost.
    /**
     * Trade activity codes span 0x27D9 (10201) to 0x27E3.
     */
    public static final short ERR_TRADE_ACT_EXIST = (short) 0x27DA; // Trade Activity exist.
    public static final short ERR_TRADE_ACT_ENABLE = (short) 0x27DB; // Trade Activity enable.
    public static final short ERR_TRADE_ACT_DISABLE = (short) 0x27DC; // Trade Activity disable.
    public static final short ERR_TRADE_ACT_ACTIVE = (short) 0x27DD; // Trade Activity active.
    public static final short ERR_TRADE_ACT_DEACTIVE = (short) 0x27DE; // Trade Activity deactive.
    public static final short ERR_TRADE_ACT_ATTACH_ILLEGAL = (short) 0x27DF; // Trade Activity attach ilegal.
    public static final short ERR_TRADE_ACT_TICKET_LOST = (short) 0x27E0; // Trade Activity ticket lost.
    public static final short ERR_TRADE_ACT_NOT_LOTTERY = (short) 0x27E1; // Trade Activity not lottery.
    public static final short ERR_TRADE_ACT_ALGORITHM_LOST = (short) 0x27E2; // Trade Activity algorithm lost.
    public static final short ERR_TRADE_ACT_ALGORIGHM_EXEC = (short) 0x27E3; // Trade Activity algorithm exec.

    ////////// Trolley Audit Errors ///////////
    public static final short ERR_TROLLEY_CAT_LOST = (short) 0x24B9; // Trolley catalog lost.
    /**
     * Trolley codes span 0x24B9 (9401) to 0x24BB.
     */
    public static final short ERR_TROLLEY_QTY_ILLEGAL = (short) 0x24BA; // Trolley quantity illegal.
    public static final short ERR_TROLLEY_DOC_PARTIAL = (short) 0x24BB; // Trolley document partial.

    // Third-Part Audit //
    public static final short ERR_3RD_ILLEGAL = (short) 0x265C;
    /**
     * Third-party codes span 0x265C (9820) to 0x2662, with 0x2663 to 0x2665 left before discount
     * starts at 0x2666.
     */
    public static final short ERR_3RD_RETURN = (short) 0x265D;
    public static final short ERR_3RD_RESULT = (short) 0x265E;
    public static final short ERR_3RD_DEFRAYED = (short) 0x265F;
    public static final short ERR_3RD_NOT_DEFRAYED = (short) 0x2660;
    public static final short ERR_3RD_NOT_SUPPORT = (short) 0x2661;
    public static final short ERR_3RD_TIMEOUT = (short) 0x2662;

}
