/*
 * Binds six Buttons from the stub_home_team_menu layout by inflating it directly into a required
 * parent and resolving the buttons from there. There is no detached inflate for this layout, so
 * the binding's root is always the parent passed to inflate, or the view handed to bind. getRoot()
 * therefore returns a container the caller already owns. bind checks the button ids in a fixed
 * order and throws on the first one that is absent.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class StubHomeTeamMenuBinding implements ViewBinding {
    /**
     * A plain View: it is the parent container, and its class is not checked.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Button btnTeamCn;

    @NonNull
    public final Button btnTeamDe;

    @NonNull
    public final Button btnTeamEn;

    @NonNull
    public final Button btnTeamEs;

    @NonNull
    public final Button btnTeamFr;

    @NonNull
    public final Button btnTeamIt;

    private StubHomeTeamMenuBinding(@NonNull View rootView, @NonNull Button btnTeamCn,
        @NonNull Button btnTeamDe, @NonNull Button btnTeamEn, @NonNull Button btnTeamEs,
        @NonNull Button btnTeamFr, @NonNull Button btnTeamIt) {
        this.rootView = rootView;
        this.btnTeamCn = btnTeamCn;
        this.btnTeamDe = btnTeamDe;
        this.btnTeamEn = btnTeamEn;
        this.btnTeamEs = btnTeamEs;
        this.btnTeamFr = btnTeamFr;
        this.btnTeamIt = btnTeamIt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StubHomeTeamMenuBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // @NonNull is not checked at runtime; this guard makes a null parent fail with a named
        // exception before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the content is added to parent; the returned
        // view is parent, so it is dropped.
        inflater.inflate(R.layout.stub_home_team_menu, parent);
        // The buttons are searched among all of parent's children, not only those just inflated.
        return bind(parent);
    }

    @NonNull
    public static StubHomeTeamMenuBinding bind(@NonNull View rootView) {
        int id;
        // If btn_team_cn and btn_team_de exist but btn_team_en does not, id is R.id.btn_team_en at
        // the break and that name appears in the exception.
        missingId: {
            id = R.id.btn_team_cn;
            Button btnTeamCn = ViewBindings.findChildViewById(rootView, id);
            if (btnTeamCn == null) {
                break missingId;
            }

            id = R.id.btn_team_de;
            Button btnTeamDe = ViewBindings.findChildViewById(rootView, id);
            if (btnTeamDe == null) {
                break missingId;
            }

            id = R.id.btn_team_en;
            Button btnTeamEn = ViewBindings.findChildViewById(rootView, id);
            if (btnTeamEn == null) {
                break missingId;
            }

            id = R.id.btn_team_es;
            Button btnTeamEs = ViewBindings.findChildViewById(rootView, id);
            if (btnTeamEs == null) {
                break missingId;
            }

            id = R.id.btn_team_fr;
            Button btnTeamFr = ViewBindings.findChildViewById(rootView, id);
            if (btnTeamFr == null) {
                break missingId;
            }

            id = R.id.btn_team_it;
            Button btnTeamIt = ViewBindings.findChildViewById(rootView, id);
            if (btnTeamIt == null) {
                break missingId;
            }

            return new StubHomeTeamMenuBinding(rootView, btnTeamCn, btnTeamDe, btnTeamEn, btnTeamEs, btnTeamFr, btnTeamIt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
