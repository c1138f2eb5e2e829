/*
 * The native library "game" that NativeSolver loads: deals winnable Klondike games and solves a
 * position for the solver hint.
 *
 * Cards are Card.getId() numbers: suit block (C 0-12, H 13-25, S 26-38, D 39-51), then rank - 1.
 * Pile bytes (Pile.toBytes) hold one card per byte, bottom to top; 0x80 marks a face-down tableau
 * card (0x40 is read as the same mark, since no card id reaches it).
 *
 * The search is a depth-first search over moves, where a waste move first draws as often as needed
 * to bring that card on top. It is bounded by a time limit, a node limit and a fixed table of
 * visited states (the memory bound). Every search owns its memory, so calls may run at once.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define MAX_COL 20
#define MAX_DEPTH 600
#define MAX_MOVES 256
#define TABLE_BITS 20
#define TABLE_SIZE ((size_t) 1 << TABLE_BITS)

enum { T2F, W2F, T2T, W2T, F2T };

typedef struct {
    unsigned char col[7][MAX_COL];
    unsigned char len[7];
    unsigned char down[7];
    unsigned char stock[52];
    unsigned char waste[52];
    unsigned char nstock, nwaste;
    unsigned char found[4];
    unsigned char recycles;
} State;

typedef struct {
    unsigned char kind, src, dst, n, draws;
    short score;
} Move;

typedef struct {
    int draw;
    uint64_t *table;
    size_t used;
    long nodes, nodeLimit;
    double deadline;
    int abort;
    int solLen;
    State st[MAX_DEPTH + 1];
    Move path[MAX_DEPTH];
    Move moves[MAX_DEPTH][MAX_MOVES];
} Search;

static const char RANKS[] = "A23456789TJQK";
static const char SUITS[] = "CHSD";

static double now(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec + ts.tv_nsec / 1e9;
}

static int rankOf(int card) { return card % 13 + 1; }
static int isRed(int card) { return (card / 13) & 1; }
static int fits(int card, int onto) {
    return rankOf(onto) == rankOf(card) + 1 && isRed(onto) != isRed(card);
}
static int toFound(const State *st, int card) { return st->found[card / 13] == rankOf(card) - 1; }

/* No card could ever need to be put on this one, so it goes to its foundation at once. */
static int isSafe(const State *st, int card) {
    int r = rankOf(card);
    int other = (card / 13) & 1 ? 0 : 1;
    return r <= 2 || (st->found[other] >= r - 1 && st->found[other + 2] >= r - 1);
}

/* One tap on the stock: draws up to `draw` cards, or turns the waste over when the stock is empty.
 * Returns 1 for a recycle, 0 for a draw and -1 when both are empty. */
static int drawStep(State *st, int draw) {
    int i;
    if (st->nstock == 0) {
        if (st->nwaste == 0) return -1;
        for (i = 0; i < st->nwaste; i++) st->stock[i] = st->waste[st->nwaste - 1 - i];
        st->nstock = st->nwaste;
        st->nwaste = 0;
        st->recycles++;
        return 1;
    }
    for (i = 0; i < draw && st->nstock > 0; i++) st->waste[st->nwaste++] = st->stock[--st->nstock];
    return 0;
}

static void flipTop(State *st, int c) {
    if (st->down[c] >= st->len[c]) st->down[c] = st->len[c] > 0 ? st->len[c] - 1 : 0;
}

static int won(const State *st) {
    int c;
    for (c = 0; c < 7; c++) if (st->len[c]) return 0;
    return st->nstock == 0 && st->nwaste == 0;
}

static uint64_t mix(uint64_t x) {
    x ^= x >> 33;
    x *= 0xff51afd7ed558ccdULL;
    x ^= x >> 33;
    x *= 0xc4ceb9fe1a85ec53ULL;
    x ^= x >> 33;
    return x;
}

/* Columns are added up, so positions that differ only in the order of the columns are one. */
static uint64_t hashState(const State *st) {
    uint64_t h = 0, p;
    int c, i;
    for (c = 0; c < 7; c++) {
        p = 1469598103934665603ULL ^ st->down[c];
        for (i = 0; i < st->len[c]; i++) p = (p ^ st->col[c][i]) * 1099511628211ULL;
        h += mix(p);
    }
    p = 7;
    for (i = 0; i < st->nstock; i++) p = (p ^ st->stock[i]) * 1099511628211ULL;
    p = (p ^ 0xff) * 1099511628211ULL;
    for (i = 0; i < st->nwaste; i++) p = (p ^ st->waste[i]) * 1099511628211ULL;
    h += mix(p);
    return h ? h : 1;
}

/* Returns 1 when the state was seen before; a full table ends the search. */
static int seen(Search *s, uint64_t h) {
    size_t i = (size_t) (h >> 24) & (TABLE_SIZE - 1);
    while (s->table[i]) {
        if (s->table[i] == h) return 1;
        i = (i + 1) & (TABLE_SIZE - 1);
    }
    if (s->used >= TABLE_SIZE / 4 * 3) {
        s->abort = 1;
        return 1;
    }
    s->table[i] = h;
    s->used++;
    return 0;
}

static int addMove(Move *list, int n, int kind, int src, int dst, int count, int draws, int score) {
    if (n >= MAX_MOVES) return n;
    list[n].kind = kind;
    list[n].src = src;
    list[n].dst = dst;
    list[n].n = count;
    list[n].draws = draws;
    list[n].score = score;
    return n + 1;
}

/* Moves of one card onto the tableau: kings only to the first empty column. */
static int addToTableau(const State *st, Move *list, int n, int kind, int src, int card, int draws, int score) {
    int d, empty = 0;
    for (d = 0; d < 7; d++) {
        if (kind == T2T && d == src) continue;
        if (st->len[d] == 0) {
            if (rankOf(card) == 13 && !empty) {
                empty = 1;
                n = addMove(list, n, kind, src, d, 1, draws, score - 10);
            }
        } else if (st->len[d] < MAX_COL && fits(card, st->col[d][st->len[d] - 1])) {
            n = addMove(list, n, kind, src, d, 1, draws, score);
        }
    }
    return n;
}

static int genMoves(const Search *s, const State *st, Move *list) {
    int n = 0, c, d, k, i, card, start, len, down;
    uint64_t shown = 0;
    State tmp;

    /* a safe foundation move is the only move tried */
    for (c = 0; c < 7; c++) {
        if (st->len[c] && toFound(st, st->col[c][st->len[c] - 1]) && isSafe(st, st->col[c][st->len[c] - 1]))
            return addMove(list, 0, T2F, c, 0, 1, 0, 0);
    }
    if (st->nwaste && toFound(st, st->waste[st->nwaste - 1]) && isSafe(st, st->waste[st->nwaste - 1]))
        return addMove(list, 0, W2F, 0, 0, 1, 0, 0);

    for (c = 0; c < 7; c++) {
        len = st->len[c];
        down = st->down[c];
        if (!len) continue;
        card = st->col[c][len - 1];
        if (toFound(st, card)) n = addMove(list, n, T2F, c, 0, 1, 0, len - 1 == down && down ? 100 + down : 60);
        start = len - 1;
        while (start > down && fits(st->col[c][start], st->col[c][start - 1])) start--;
        for (k = 1; k <= len - start && k <= 9; k++) {
            card = st->col[c][len - k];
            if (len - k > down) {
                /* part of a run: only to bring the card under it to its foundation */
                if (!toFound(st, st->col[c][len - k - 1])) continue;
                for (d = 0; d < 7; d++) {
                    if (d != c && st->len[d] && st->len[d] + k <= MAX_COL && fits(card, st->col[d][st->len[d] - 1]))
                        n = addMove(list, n, T2T, c, d, k, 0, 45);
                }
            } else {
                /* the whole run: a king already at the bottom stays */
                int empty = 0;
                for (d = 0; d < 7; d++) {
                    if (d == c) continue;
                    if (st->len[d] == 0) {
                        if (rankOf(card) == 13 && down && !empty) {
                            empty = 1;
                            n = addMove(list, n, T2T, c, d, k, 0, 80 + down);
                        }
                    } else if (st->len[d] + k <= MAX_COL && fits(card, st->col[d][st->len[d] - 1])) {
                        n = addMove(list, n, T2T, c, d, k, 0, down ? 80 + down : 25);
                    }
                }
            }
        }
    }

    /* each waste card that some number of taps brings on top, until the stock comes round again */
    tmp = *st;
    for (k = 0;; k++) {
        if (tmp.nwaste) {
            card = tmp.waste[tmp.nwaste - 1];
            if (!(shown >> card & 1)) {
                shown |= (uint64_t) 1 << card;
                if (toFound(&tmp, card)) n = addMove(list, n, W2F, 0, 0, 1, k, 50 - k);
                n = addToTableau(&tmp, list, n, W2T, 0, card, k, 40 - k);
            }
        }
        if (tmp.nstock == 0 && tmp.recycles - st->recycles >= 1) break;
        if (drawStep(&tmp, s->draw) < 0 || k >= 250) break;
    }

    for (i = 0; i < 4; i++) {
        if (st->found[i] >= 3) n = addToTableau(st, list, n, F2T, i, i * 13 + st->found[i] - 1, 0, 5);
    }

    /* best first */
    for (i = 1; i < n; i++) {
        Move m = list[i];
        for (k = i; k > 0 && list[k - 1].score < m.score; k--) list[k] = list[k - 1];
        list[k] = m;
    }
    return n;
}

static char *put(char *p, const char *token) {
    while (*token) *p++ = *token++;
    *p++ = ' ';
    return p;
}

/* Plays a move and, with out set, writes its tokens (DR, NEW, W<t>, <s><t>, <s><t>-<n>, <suit><t>). */
static char *applyMove(const Search *s, State *st, const Move *m, char *out) {
    int i, card;
    char tok[8];
    for (i = 0; i < m->draws; i++) {
        int r = drawStep(st, s->draw);
        if (out) out = put(out, r == 1 ? "NEW" : "DR");
    }
    memset(tok, 0, sizeof(tok));
    switch (m->kind) {
    case T2F:
        card = st->col[m->src][--st->len[m->src]];
        st->found[card / 13]++;
        flipTop(st, m->src);
        tok[0] = '1' + m->src;
        tok[1] = SUITS[card / 13];
        break;
    case W2F:
        card = st->waste[--st->nwaste];
        st->found[card / 13]++;
        tok[0] = 'W';
        tok[1] = SUITS[card / 13];
        break;
    case T2T:
        memcpy(&st->col[m->dst][st->len[m->dst]], &st->col[m->src][st->len[m->src] - m->n], m->n);
        st->len[m->dst] += m->n;
        st->len[m->src] -= m->n;
        flipTop(st, m->src);
        tok[0] = '1' + m->src;
        tok[1] = '1' + m->dst;
        if (m->n > 1) {
            tok[2] = '-';
            tok[3] = '0' + m->n;
        }
        break;
    case W2T:
        st->col[m->dst][st->len[m->dst]++] = st->waste[--st->nwaste];
        tok[0] = 'W';
        tok[1] = '1' + m->dst;
        break;
    case F2T:
        st->col[m->dst][st->len[m->dst]++] = m->src * 13 + --st->found[m->src];
        tok[0] = SUITS[m->src];
        tok[1] = '1' + m->dst;
        break;
    }
    return out ? put(out, tok) : out;
}

static int dfs(Search *s, int d) {
    State *st = &s->st[d];
    int i, n;
    if (won(st)) {
        s->solLen = d;
        return 1;
    }
    if (d >= MAX_DEPTH) return 0;
    if ((++s->nodes & 1023) == 0 && (s->nodes > s->nodeLimit || now() > s->deadline)) s->abort = 1;
    if (s->abort) return 0;
    n = genMoves(s, st, s->moves[d]);
    for (i = 0; i < n; i++) {
        State *next = &s->st[d + 1];
        *next = *st;
        applyMove(s, next, &s->moves[d][i], NULL);
        if (seen(s, hashState(next))) {
            if (s->abort) return 0;
            continue;
        }
        s->path[d] = s->moves[d][i];
        if (dfs(s, d + 1)) return 1;
        if (s->abort) return 0;
    }
    return 0;
}

static Search *newSearch(int draw) {
    Search *s = malloc(sizeof(Search));
    if (!s) return NULL;
    s->table = malloc(TABLE_SIZE * sizeof(uint64_t));
    if (!s->table) {
        free(s);
        return NULL;
    }
    s->draw = draw == 1 ? 1 : 3;
    return s;
}

static void freeSearch(Search *s) {
    if (!s) return;
    free(s->table);
    free(s);
}

/* Solves s->st[0]; returns 1 with the moves in s->path[0..solLen-1]. */
static int solve(Search *s, double deadline, long nodeLimit) {
    memset(s->table, 0, TABLE_SIZE * sizeof(uint64_t));
    s->used = 0;
    s->nodes = 0;
    s->nodeLimit = nodeLimit;
    s->deadline = deadline;
    s->abort = 0;
    s->st[0].recycles = 0;
    seen(s, hashState(&s->st[0]));
    return dfs(s, 0);
}

/* "<prefix>;<moves>" for the solution found; the prefix is the deal or empty. */
static char *solutionText(const Search *s, const char *prefix) {
    size_t size = strlen(prefix) + 2;
    char *text, *p;
    State st = s->st[0];
    int i;
    for (i = 0; i < s->solLen; i++) size += 6 + 4 * (size_t) s->path[i].draws;
    text = malloc(size);
    if (!text) return NULL;
    strcpy(text, prefix);
    p = text + strlen(prefix);
    *p++ = ';';
    for (i = 0; i < s->solLen; i++) p = applyMove(s, &st, &s->path[i], p);
    if (s->solLen) p--;
    *p = 0;
    return text;
}

static uint64_t nextRandom(uint64_t *x) {
    uint64_t z = (*x += 0x9e3779b97f4a7c15ULL);
    z = (z ^ (z >> 30)) * 0xbf58476d1ce4e5b9ULL;
    z = (z ^ (z >> 27)) * 0x94d049bb133111ebULL;
    return z ^ (z >> 31);
}

/* Deals from the seed and solves, dealing again until one is won or `limit` seconds are over.
 * Codes 0-27 are the columns (column j takes j+1 codes, bottom to top), 28-51 the stock (the last
 * code is its top card, drawn first). Any number of recycles is allowed. */
static char *createGame(uint32_t seed, int limit, int draw, long nodeLimit) {
    Search *s = newSearch(draw);
    uint64_t rng = seed;
    double deadline = now() + limit;
    char deal[105], *text = NULL;
    int deck[52], i, j, c;
    if (!s) return NULL;
    while (!text && now() < deadline) {
        State *st = &s->st[0];
        for (i = 0; i < 52; i++) deck[i] = i;
        for (i = 51; i > 0; i--) {
            int r = (int) (nextRandom(&rng) % (uint64_t) (i + 1)), t = deck[i];
            deck[i] = deck[r];
            deck[r] = t;
        }
        memset(st, 0, sizeof(State));
        for (i = 0, c = 0; c < 7; c++) {
            for (j = 0; j <= c; j++) st->col[c][j] = deck[i++];
            st->len[c] = c + 1;
            st->down[c] = c;
        }
        for (j = 0; i < 52; i++) st->stock[j++] = deck[i];
        st->nstock = 24;
        for (i = 0; i < 52; i++) {
            deal[i * 2] = RANKS[deck[i] % 13];
            deal[i * 2 + 1] = SUITS[deck[i] / 13];
        }
        deal[104] = 0;
        if (solve(s, deadline, nodeLimit)) text = solutionText(s, deal);
    }
    freeSearch(s);
    return text;
}

JNIEXPORT jstring JNICALL Java_com_weltavio_game_solitaire_NativeSolver_createWinnableGame(
        JNIEnv *env, jclass cls, jint seed, jint limit, jint drawCount, jboolean strict) {
    /* every game returned is solved to the end, so strict asks for nothing more */
    char *text = createGame((uint32_t) seed, limit, drawCount, 200000);
    jstring result;
    if (!text) return NULL;
    result = (*env)->NewStringUTF(env, text);
    free(text);
    return result;
}

/* Reads a pile's bytes; returns its length, or -1 when it does not fit or holds no card id. */
static int readPile(JNIEnv *env, jbyteArray array, unsigned char *out, int max) {
    jbyte bytes[64];
    int n, i;
    if (!array) return 0;
    n = (*env)->GetArrayLength(env, array);
    if (n > max || n > 64) return -1;
    (*env)->GetByteArrayRegion(env, array, 0, n, bytes);
    for (i = 0; i < n; i++) {
        out[i] = (unsigned char) bytes[i];
        if ((out[i] & 0x3f) >= 52) return -1;
    }
    return n;
}

JNIEXPORT jstring JNICALL Java_com_weltavio_game_solitaire_NativeSolver_solveGame(
        JNIEnv *env, jclass cls, jint timeLimitSec, jint drawCount, jbyteArray waste,
        jbyteArray column0, jbyteArray column1, jbyteArray column2, jbyteArray column3,
        jbyteArray column4, jbyteArray column5, jbyteArray column6, jbyteArray deck,
        jbyteArray foundationHeart, jbyteArray foundationDiamond, jbyteArray foundationSpade,
        jbyteArray foundationClub) {
    jbyteArray columns[7] = { column0, column1, column2, column3, column4, column5, column6 };
    jbyteArray foundations[4] = { foundationHeart, foundationDiamond, foundationSpade, foundationClub };
    unsigned char buf[64];
    Search *s = newSearch(drawCount);
    State *st;
    char *text = NULL;
    jstring result = NULL;
    int c, i, n, ok = 1;
    if (!s) return NULL;
    st = &s->st[0];
    memset(st, 0, sizeof(State));
    for (c = 0; c < 7 && ok; c++) {
        n = readPile(env, columns[c], st->col[c], MAX_COL);
        if (n < 0) ok = 0;
        else {
            st->len[c] = n;
            while (st->down[c] < n && (st->col[c][st->down[c]] & 0xc0)) st->down[c]++;
            for (i = 0; i < n; i++) st->col[c][i] &= 0x3f;
            flipTop(st, c);
        }
    }
    n = readPile(env, deck, st->stock, 52);
    if (n < 0) ok = 0;
    else st->nstock = n;
    n = readPile(env, waste, st->waste, 52);
    if (n < 0) ok = 0;
    else st->nwaste = n;
    for (c = 0; c < 4 && ok; c++) {
        n = readPile(env, foundations[c], buf, 13);
        if (n < 0) ok = 0;
        for (i = 0; i < n; i++) {
            int card = buf[i] & 0x3f;
            if (rankOf(card) > st->found[card / 13]) st->found[card / 13] = rankOf(card);
        }
    }
    for (i = 0; i < st->nstock; i++) st->stock[i] &= 0x3f;
    for (i = 0; i < st->nwaste; i++) st->waste[i] &= 0x3f;
    if (ok && solve(s, now() + timeLimitSec, 0x7fffffffL)) text = solutionText(s, "");
    freeSearch(s);
    if (text) {
        result = (*env)->NewStringUTF(env, text);
        free(text);
    }
    return result;
}
