/*
 * Backs an About screen whose public one-View methods have the shape of layout click handlers.
 * Each one either opens a Dialog built from a fixed layout, with its dismissButton wired to close
 * it, or starts an ACTION_VIEW intent for a web page. The developer dialog also offers a store
 * link that opens the page and closes the dialog. Nothing is kept between calls, so each tap
 * builds a new dialog.
 */
package com.seltavik.worldcupcricket2019;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class About extends AppCompatActivity {

    public void ChangeLogView(View view) {

        // Uses the activity as its context, so the dialog appears over this screen.
        final Dialog dialog = new Dialog(About.this);
        dialog.setContentView(R.layout.releases);
        // A transparent window background leaves the layout's own background as the only visible
        // frame; the other dialogs repeat this step.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Looked up on the dialog, not the activity, because the button lives in the dialog's
        // layout.
        TextView ok = dialog.findViewById(R.id.dismissButton);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    public void OpenCurrentVersion(View view) {

        final Dialog dialog = new Dialog(About.this);
        dialog.setContentView(R.layout.current_version);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView ok = dialog.findViewById(R.id.dismissButton);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    public void OpenDev(View view) {
        final Dialog dialog = new Dialog(About.this);
        dialog.setContentView(R.layout.seltavik);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView store = dialog.findViewById(R.id.visitStore);
        store.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                startActivity(i);
                // Dismissed after starting the store page, so the dialog is gone when the user
                // comes back.
                dialog.dismiss();
            }
        });

        TextView ok = dialog.findViewById(R.id.dismissButton);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    public void OpenFB(View view) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.com/examplepage/"));
        // If no installed app handles VIEW for this URL, startActivity throws
        // ActivityNotFoundException; the other link handlers behave the same way.
        startActivity(intent);
    }

    public void OpenLiceses(View view) {

        final Dialog dialog = new Dialog(About.this);
        dialog.setContentView(R.layout.license);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView ok = dialog.findViewById(R.id.dismissButton);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    public void OpenPrivacyPolicy(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-privacy.example/privacy.html"));
        startActivity(intent);
    }

    public void OpenWeb(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://studio.example"));
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

    }
}
