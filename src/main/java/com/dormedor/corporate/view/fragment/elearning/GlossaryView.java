/*
 * Shows a glossary screen: a horizontal strip of letters above a vertical list of dictionary
 * entries, both read from the local e-learning database for the glossary at characterIndex.
 * onViewCreated binds views, restores mode, opens the database, fetches activity-scoped view
 * models and wires listeners, then loadCharacters runs refreshViews. refreshViews rebuilds the
 * letter adapter before the dictionary adapter, because syncCharacterPositions writes each
 * letter's first entry position into the letter items and notifies the letter adapter. Scrolling
 * the dictionary highlights the matching letter, tapping a letter scrolls the dictionary, and the
 * search field filters the dictionary adapter. Picking another glossary in the bottom sheet
 * repeats the rebuild and reapplies any search text.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.database.SQLException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.elearning.adapters.GlossaryCharacterRecyclerAdapter;
import com.dormedor.corporate.helpers.elearning.adapters.GlossaryDictionaryRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import attendance.viewmodel.ChatViewModel;
import attendance.viewmodel.ReservationViewModel;

import app.utils.KeyboardUtils;

import elearning.ELearningDbHelper;

import app.elearning2.Glossary;
import app.elearning2.GlossaryItem;
import app.elearning2.ListItem;

import app.recycler.VisibleItemFinder;

import common.Resource;

public class GlossaryView extends Fragment {

    @BindView(R.id.glossary_view_group)
    ConstraintLayout viewGroup;

    @BindView(R.id.toolbar_elearning_toolbar_layout)
    ConstraintLayout toolbarLayout;

    @BindView(R.id.toolbar_elearning_search_layout)
    ConstraintLayout searchLayout;

    @BindView(R.id.toolbar_elearning_back)
    ImageView back;

    @BindView(R.id.toolbar_elearning_title)
    TextView title;

    @BindView(R.id.toolbar_elearning_search)
    ImageView search;

    @BindView(R.id.toolbar_elearning_search_et)
    EditText searchEt;

    @BindView(R.id.toolbar_elearning_search_close)
    ImageView searchClose;

    @BindView(R.id.glossary_title)
    TextView glossaryTitle;

    @BindView(R.id.glossary_character_recycler)
    RecyclerView characterRecycler;

    @BindView(R.id.glossary_dictionary_recycler)
    RecyclerView dictionaryRecycler;

    /**
     * Position in characterItems of the highlighted letter, or -1 when none; reset to -1 whenever
     * the letter list is rebuilt so selectCharacter never deselects a stale position.
     */
    private int selectedCharacter = -1;
    /**
     * Index into characters of the glossary being shown; refreshCharacterItems and
     * refreshDictionaryItems read it with no bounds check, so it must stay below characters.size()
     * whenever characters is non-empty.
     */
    private int characterIndex = 0;
    private ELearningDbHelper repository;
    private ChatViewModel navigation;
    private ReservationViewModel viewModel;
    private GlossaryCharacterRecyclerAdapter characterAdapter;
    private GlossaryDictionaryRecyclerAdapter dictionaryAdapter;
    /**
     * Glossaries loaded by loadCharacters; the entry at characterIndex is marked enabled while it
     * is shown.
     */
    private ArrayList<Glossary> characters = new ArrayList<>();
    /**
     * Letter items for the current glossary's language; each item's count is reused to hold the
     * dictionary position of that letter's first entry, or -1 when no entry has that letter.
     */
    private ArrayList<ListItem> characterItems = new ArrayList<>();
    private ArrayList<GlossaryItem> dictionaryItems = new ArrayList<>();

    /**
     * Either "drawer" or another value from the caller; it picks the back icon and the back
     * action, and must be non-null by the time setupToolbar runs.
     */
    private String mode;

    public GlossaryView() {
    }

    /**
     * args[0] must be the mode String; anything else throws ClassCastException in the constructor.
     */
    public static GlossaryView newInstance(Object[] args) {
        GlossaryView view = new GlossaryView(args);
        Bundle bundle = new Bundle();
        bundle.putString("mode", view.mode);
        view.setArguments(bundle);
        return view;
    }

    /**
     * Mode is set through this constructor; newInstance also keeps it in the arguments, so an
     * instance rebuilt with the no-arg constructor restores it in onViewCreated.
     */
    private GlossaryView(Object[] args) {
        mode = (String) args[0];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elearning_fragment_glossary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before anything below touches them; mode is restored next because
        // setupToolbar calls mode.equals and would throw on null.
        ButterKnife.bind(this, view);
        if (mode == null && getArguments() != null) {
            mode = getArguments().getString("mode");
        }

        initRepository();
        setupToolbar();

        // View models are fetched before observeViewModel, which dereferences viewModel, and
        // loadCharacters runs last so the listeners are already wired when the lists appear.
        initViewModels();
        observeViewModel();
        bindListeners();
        loadCharacters();
    }

    private void refreshViews(){
        // The title shows only when there is more than one glossary to switch between and
        // characterIndex is in range; with a single glossary it is hidden.
        if (characters.size()>1 && characters.size()>characterIndex){
            characters.get(characterIndex).setEnabled(true);
            glossaryTitle.setText(characters.get(characterIndex).getGlossaryName());
            glossaryTitle.setVisibility(View.VISIBLE);
        }else {
            glossaryTitle.setVisibility(View.GONE);
        }

        // Letter recycler first: setupDictionaryRecycler ends in syncCharacterPositions, which
        // updates the letter items and notifies characterAdapter, so that adapter must already
        // exist.
        setupCharacterRecycler();
        setupDictionaryRecycler();
        // Highlights the letter whose first entry is at dictionary position 0, matching the list's
        // initial scroll.
        scrollToCharacter(0);
    }

    private void loadCharacters(){
        // The letter list is about to be rebuilt, so the old highlight is dropped before
        // getGlossaryTerms(0, false) replaces the glossaries.
        selectedCharacter = -1;
        characters.clear();
        characters.addAll(repository.getGlossaryTerms(0,false));
        refreshViews();
    }

    private void refreshCharacterItems(){
        characterItems.clear();
        // With no glossaries both lists stay empty and the views show nothing.
        if (characters.size()>0){
            characterItems.addAll(repository.getGlossaryLanguages(characters.get(characterIndex).getGlossaryLanguageId()));
        }
    }

    private void refreshDictionaryItems(){
        dictionaryItems.clear();
        if (characters.size()>0){
            dictionaryItems.addAll(repository.getGlossaryDictionary(characters.get(characterIndex).getGlossaryId(),true));
        }
        syncCharacterPositions(dictionaryItems);
    }

    /**
     * Maps each getExtraText key to the first index whose entry has a non-empty title (putIfAbsent
     * keeps the earliest), then looks up each letter's upper-cased label. For entries keyed A, A,
     * B at indices 0, 1, 2 and letters a, b, c, the counts become 0, 2 and -1. Only the label is
     * upper-cased, so keys must already be upper case to match. It also runs on the list the
     * dictionary adapter reports, so positions follow that list.
     */
    private void syncCharacterPositions(ArrayList<GlossaryItem> items){
        HashMap<String, Integer> map = new HashMap<>();
        for (int i=0; i < items.size(); i++) {
            if (items.get(i).getGlossaryTitle().length()>0){
                map.putIfAbsent(items.get(i).getExtraText(), i);
            }
        }

        // point each character at its first entry in the dictionary list
        if (characterItems.size() > 0) {
            for (int i = 0; i < characterItems.size(); i++) {
                String letter = characterItems.get(i).getLabel().toUpperCase();
                if (map.containsKey(letter)) {
                    characterItems.get(i).setCount(map.get(letter));
                } else {
                    characterItems.get(i).setCount(-1);
                }
            }
            // One full refresh redraws every letter, since any count may have changed; nothing is
            // notified when there are no letters.
            characterAdapter.notifyDataSetChanged();
        }
    }

    private void initRepository(){
        if (repository == null) {
            // Created once and kept across view recreations; the open check still runs on every
            // call.
            repository = new ELearningDbHelper(requireContext());
        }
        ensureDataLoaded();
    }

    private void setupToolbar(){
        // Outside drawer mode the back icon is replaced; a null mode throws here.
        if (!mode.equals("drawer")) {
            back.setImageResource(R.drawable.back);
        }
        title.setText(getString(R.string.glossary_title));
        search.setVisibility(View.VISIBLE);
    }

    private void setupCharacterRecycler() {
        refreshCharacterItems();
        // A new adapter is built on every rebuild, after the letter items are refilled.
        characterAdapter = new GlossaryCharacterRecyclerAdapter(requireContext(), characterItems, this::onCharacterEvent);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        characterRecycler.setLayoutManager(layoutManager);
        // No item animator, so the frequent notifyItemChanged calls from selectCharacter redraw
        // highlights without animation.
        characterRecycler.setItemAnimator(null);
        characterRecycler.setAdapter(characterAdapter);
    }

    private void setupDictionaryRecycler() {
        refreshDictionaryItems();
        dictionaryAdapter = new GlossaryDictionaryRecyclerAdapter(requireContext(), dictionaryItems, this::onDictionaryEvent);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        dictionaryRecycler.setLayoutManager(layoutManager);
        dictionaryRecycler.setItemAnimator(new DefaultItemAnimator());
        dictionaryRecycler.setAdapter(dictionaryAdapter);
    }

    private void initViewModels(){
        if (getActivity()!=null) {
            // Both models are scoped to the activity, so other fragments in it share the same
            // instances; without an activity both fields stay null.
            navigation = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
            viewModel = new ViewModelProvider(getActivity()).get(ReservationViewModel.class);
        }
    }

    private void onCharacterEvent(Object[] args){
        // A "view" event carries the tapped letter's position in args[1]; it is highlighted, and
        // when the letter has entries the dictionary scrolls so its first entry sits at the top
        // with zero offset.
        if (((String) args[0]).equals("view")) {
            selectCharacter((int) args[1]);
            if (characterItems.get(selectedCharacter).getCount()!=-1) {
                try{
                    ((LinearLayoutManager) dictionaryRecycler.getLayoutManager()).scrollToPositionWithOffset(characterItems.get(selectedCharacter).getCount(),0);
                }catch (Exception e){
                    // If the layout manager is not a LinearLayoutManager, a plain scrollToPosition
                    // is used, which only brings the entry into view.
                    dictionaryRecycler.scrollToPosition(characterItems.get(selectedCharacter).getCount());
                }
            }
        }
    }

    private void onDictionaryEvent(Object[] args){
        String event = (String)args[0];
        if (event.equals("update_character_list")){
            // The adapter sends its current list with this event so letter positions are
            // recomputed against it.
            syncCharacterPositions((ArrayList<GlossaryItem>) args[1]);
        }
        if (event.equalsIgnoreCase("view")) {

        }
    }

    private void onDataChanged(Resource resource){
        // Reloads only for a non-null payload and while the fragment is attached, since
        // loadCharacters needs a context.
        if (resource.getData()!=null) {
            if (isAdded()) {
                loadCharacters();
            }
        }
    }

    private void onBackClicked(View view){
        // determine what mode we are in
        if (mode.equals("drawer")) {
            // Drawer mode goes back through triggerBack; any other mode uses triggerPing.
            navigation.triggerBack();
        }else{
            navigation.triggerPing();
        }
    }

    private void onSearchClicked(View view){
        toolbarLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        // Clearing the text fires the TextWatcher, so the dictionary filter is reset to an empty
        // query before the keyboard opens.
        searchEt.setText("");
        KeyboardUtils.showKeyboard(getActivity(), searchEt);
    }

    private void onSearchCloseClicked(View view){
        toolbarLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        // As in onSearchClicked, clearing the field refilters with an empty query and restores the
        // full dictionary.
        searchEt.setText("");
    }

    private void onTitleClicked(View view){
        showBottomSheet();
    }

    private void onCharacterSelected(String glossaryName, int index){
        // Result callback from the bottom sheet: the old glossary is disabled here and
        // refreshViews enables the new one.
        characters.get(characterIndex).setEnabled(false);
        characterIndex = index;

        // The letter list is rebuilt, so the old highlight position is dropped.
        selectedCharacter = -1;
        refreshViews();

        // The rebuilt dictionary adapter starts unfiltered, so any search text still in the field
        // is applied again.
        if (searchEt.getText().toString().length() > 0) {
            filterDictionary(searchEt.getText().toString());
        }
    }

    private void observeViewModel() {
        // Observed with the view lifecycle, so the observer goes away with the view and is added
        // again by the next onViewCreated.
        viewModel.getRescheduleSuccess().observe(getViewLifecycleOwner(), this::onDataChanged);
    }

    private void ensureDataLoaded() {
        // Opens the database only when closed; an SQLException is printed and not rethrown, so the
        // screen carries on with the database unopened.
        if (!repository.isDatabaseOpen()) {
            try {
                repository.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    private void filterDictionary(String text){
        // Does nothing before the first setupDictionaryRecycler, e.g. when text changes before the
        // adapter exists.
        if (dictionaryAdapter != null) {
            dictionaryAdapter.getFilter().filter(text);
        }
    }

    private void selectCharacter(int position) {
        // Selecting the current position is a no-op. Otherwise, e.g. from 2 to 5, item 2 is
        // disabled and redrawn, then item 5 is enabled and redrawn; from -1 only the new item
        // changes.
        if (position != selectedCharacter) {
            if (selectedCharacter != -1) {
                characterItems.get(selectedCharacter).setEnabled(false);
                characterAdapter.notifyItemChanged(selectedCharacter);
            }

            selectedCharacter = position;
            characterItems.get(position).setEnabled(true);
            characterAdapter.notifyItemChanged(selectedCharacter);
        }
    }

    private void bindListeners(){
        back.setOnClickListener(this::onBackClicked);
        search.setOnClickListener(this::onSearchClicked);
        searchClose.setOnClickListener(this::onSearchCloseClicked);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the programmatic clears, refilters the dictionary.
                filterDictionary(s.toString());
            }
        });
        glossaryTitle.setOnClickListener(this::onTitleClicked);
        dictionaryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On each scroll the first visible entry is compared with the letters' first-entry
                // positions; only an exact match changes the highlight, so scrolling through the
                // middle of a letter keeps the previous one.
                int firstVisibleItemPosition = VisibleItemFinder.create(recyclerView).findFirstVisiblePosition();
                scrollToCharacter(firstVisibleItemPosition);
            }
        });
    }

    private void showBottomSheet(){
        // The sheet gets the glossary list, the current index and onCharacterSelected as its
        // result callback.
        GlossaryBottomSheet.newInstance(
                characters,
                characterIndex,
                this::onCharacterSelected
        ).show(getParentFragmentManager(), "glossaryBottomSheet");
    }

    private void scrollToCharacter(int position){
        // Finds the first letter whose count equals position; the strip scrolls only when that
        // letter is not already selected, and break stops at the first match.
        for (int i = 0; i < characterItems.size(); i++) {
            if (characterItems.get(i).getCount() == position) {
                if (i != selectedCharacter) {
                    characterRecycler.smoothScrollToPosition(i);
                }
                selectCharacter(i);
                break;
            }
        }
    }
}
