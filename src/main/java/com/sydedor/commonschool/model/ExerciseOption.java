package com.sydedor.commonschool.model;

/**
 * One option of an ExerciseQuestion. Nothing reads its fields.
 */
public class ExerciseOption {
}
