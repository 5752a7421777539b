package com.brarofen.group.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brarofen.post.activity.JavaPostDetailActivity;

/**
 * A news post's detail ("postId" as a number, "ifShowSoftKeyBoard"): it is a post, so this hands
 * it to the post detail screen and closes.
 */
public class NewsDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, JavaPostDetailActivity.class);
        intent.putExtra("postId", String.valueOf(getIntent().getIntExtra("postId", 0)));
        intent.putExtra("ifShowSoftKeyBoard", getIntent().getBooleanExtra("ifShowSoftKeyBoard", false));
        startActivity(intent);
        finish();
    }
}
