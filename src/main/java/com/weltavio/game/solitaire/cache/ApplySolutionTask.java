/*
 * Runs on the UI thread with a solver result. It takes the game id from the third ';' field, or -1
 * when that field is missing or not a number, then applies the deal.
 */
package com.weltavio.game.solitaire.cache;

class ApplySolutionTask implements Runnable {
    final SolveTask task;
    final String solution;

    ApplySolutionTask(SolveTask task, String solution) {
        this.task = task;
        this.solution = solution;
    }

    @Override
    public void run() {
        int id = -1;
        String[] parts = solution.split(";");
        if (parts.length > 2) {
            try {
                id = Integer.parseInt(parts[2]);
            } catch (Exception e) {
                id = -1;
            }
        }
        task.manager.setGameId(id);
        task.manager.applySolution(solution);
    }
}
