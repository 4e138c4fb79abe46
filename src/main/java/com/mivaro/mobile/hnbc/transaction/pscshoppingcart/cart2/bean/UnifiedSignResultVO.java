package com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean;

/**
 * One signed pay agreement in the reply of the unified signing; no field of it is read.
 */
public class UnifiedSignResultVO {
}
