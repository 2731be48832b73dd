/*
 * Gives Gson the generic type ArrayList<AnswerOption>, so a slide's answer JSON parses into a
 * typed list.
 */
package com.dormedor.corporate.view.fragment.elearning;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.elearning2.AnswerOption;

class UnitListTypeToken extends TypeToken<ArrayList<AnswerOption>> {
    final SlideView slideView;

    UnitListTypeToken(SlideView slideView) {
        this.slideView = slideView;
    }
}
