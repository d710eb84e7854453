/*
 * Immutable item built from an option's id, input type and custom input; with no getters, its
 * values leave the object only by serialization.
 */
package com.qualator.yunchepin.bean;

/**
 * 提交偏好设置的一项，转成 JSON 后提交。
 */
public class PreferenceSetSubmitBean {
    private int Id;
    private int InputType;
    private String CustomInput;

    public PreferenceSetSubmitBean(int id, int inputType, String customInput) {
        this.Id = id;
        this.InputType = inputType;
        this.CustomInput = customInput;
    }
}
