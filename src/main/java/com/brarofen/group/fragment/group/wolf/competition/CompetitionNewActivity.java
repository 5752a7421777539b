package com.brarofen.group.fragment.group.wolf.competition;

import com.brarofen.group.match.MyMatchActivity;

/**
 * The newer competition page: the reader's matches (MyMatchActivity, with its banner and match
 * list).
 */
public class CompetitionNewActivity extends MyMatchActivity {
}
