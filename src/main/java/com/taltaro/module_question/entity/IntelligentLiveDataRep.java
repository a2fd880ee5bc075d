/*
 * Wraps the month's past lives in one list.
 */
package com.taltaro.module_question.entity;

import java.util.List;

/**
 * A month of past lives.
 */
public class IntelligentLiveDataRep {

    private List<IntelligentLiveRep> lives;

    public List<IntelligentLiveRep> getLives() {
        return lives;
    }

    public void setLives(List<IntelligentLiveRep> lives) {
        this.lives = lives;
    }
}
