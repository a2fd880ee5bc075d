package com.taltaro.module_mine.entity;

/**
 * A row of the follow-up thread list.
 */
public class MoreAddQuestionListEntity {
}
