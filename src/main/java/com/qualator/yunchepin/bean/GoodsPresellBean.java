package com.qualator.yunchepin.bean;

import java.io.Serializable;

/**
 * Has no fields but implements Serializable, so a serialized instance holds nothing beyond its
 * class.
 */
public class GoodsPresellBean implements Serializable {
}
