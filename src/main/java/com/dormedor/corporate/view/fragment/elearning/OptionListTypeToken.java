/*
 * Gives Gson the generic type ArrayList<ChoiceOption>, so a slide's options JSON parses into a
 * typed list.
 */
package com.dormedor.corporate.view.fragment.elearning;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.elearning2.ChoiceOption;

class OptionListTypeToken extends TypeToken<ArrayList<ChoiceOption>> {
    final SlideView slideView;

    OptionListTypeToken(SlideView slideView) {
        this.slideView = slideView;
    }
}
