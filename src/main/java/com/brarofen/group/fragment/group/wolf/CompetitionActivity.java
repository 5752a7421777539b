package com.brarofen.group.fragment.group.wolf;

import com.brarofen.group.match.MyMatchActivity;

/**
 * The competition page: the reader's matches (MyMatchActivity, with its banner and match list).
 */
public class CompetitionActivity extends MyMatchActivity {
}
