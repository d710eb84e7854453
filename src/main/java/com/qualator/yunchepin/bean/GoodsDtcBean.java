package com.qualator.yunchepin.bean;

/**
 * Declares no members, so instances carry no data beyond their type.
 */
public class GoodsDtcBean {
}
