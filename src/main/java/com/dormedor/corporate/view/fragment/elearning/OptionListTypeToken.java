package com.dormedor.corporate.view.fragment.elearning;

import ec.a_2;

import java.util.ArrayList;

import app.elearning2.ChoiceOption;

/**
 * Type token that tells the JSON parser to build an ArrayList of ChoiceOption for slide options.
 */
class OptionListTypeToken extends a_2<ArrayList<ChoiceOption>> {
    final SlideView slideView;

    OptionListTypeToken(SlideView slideView) {
        this.slideView = slideView;
    }
}
