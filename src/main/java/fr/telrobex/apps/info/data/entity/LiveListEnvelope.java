package fr.telrobex.apps.info.data.entity;

import java.util.List;

import md.p_2;
import md.u_2;

@p_2(ignoreUnknown = true)
public class LiveListEnvelope extends AbstractEnvelope {

    private static final String TAG = "LiveListEnvelope";

    @u_2("lives")
    private List<LiveInfos> mListLive;

    /**
     * @return Returns the mListLive.
     */
    public List<LiveInfos> getListLive() {
        return mListLive;
    }

    /**
     * @param pListLive The mListLive to set.
     */
    public void setListLive(List<LiveInfos> pListLive) {
        mListLive = pListLive;
    }
}
