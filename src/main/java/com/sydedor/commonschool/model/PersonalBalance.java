/*
 * Read-only pair of integer values, score and amt, exposed through getters only; both default to
 * 0.
 */
package com.sydedor.commonschool.model;

import java.io.Serializable;

public class PersonalBalance implements Serializable, Cloneable {
    private int score;
    private int amt;

    public int getScore() {
        return score;
    }

    public int getAmt() {
        return amt;
    }
}
