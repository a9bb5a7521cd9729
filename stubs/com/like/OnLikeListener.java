// Stand-in for LikeButton (com.like), which Maven Central does not serve (see README.md).
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
