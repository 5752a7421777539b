/*
 * Declares router-provided starters for several pages plus bank card binding. Only the tournament
 * starter takes an argument.
 */
package com.brarofen.commonservice.rn;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CommonRnService extends IProvider {

    void startRnInvisibleVisitor();

    void startRnProfileTags();

    void startRnTournament(int tournamentId);

    void startVisitor();

    void startRnHelp();

    void bindBankCard();
}
