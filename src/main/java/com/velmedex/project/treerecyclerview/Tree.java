/*
 * Contract for expandable nested items: an expansion flag, a child list and a level. Children are
 * Trees too.
 */
package com.velmedex.project.treerecyclerview;

import java.util.List;

/**
 * 树结构抽象数据接口 实现此接口的类 自动树形展开
 */

public interface Tree<T extends Tree> {

    public boolean isExpand();

    public List<T> getChilds();

    int getLevel();
}
