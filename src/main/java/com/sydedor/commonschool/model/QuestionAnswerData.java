/*
 * Declares a class with no fields or methods of its own.
 */
package com.sydedor.commonschool.model;

public class QuestionAnswerData {
}
